/*
 * Requests groups and group members for the stored supervising department. An integer type selects
 * between two endpoint pairs: 1 uses the contact-group endpoints, and any other value uses the
 * other pair. Each response is validated, so failures become ApiExceptions for the error consumer.
 * loadMemberList checks memberCache first; on a miss it requests the list and onMemberListLoaded
 * stores a successful result under the same key.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.GetListGroupSuperVisingDepartResponse;
import com.jalrolix.smas.model.response.GetListMemberSupervisingDepartResponse;
import com.jalrolix.smas.model.response.MemberSupervisingDepartResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.MessageGroupView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import androidx.collection.SparseArrayCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads supervising-department groups and their members. Member lists from successful responses
 * are kept in memory, keyed by the hash of the list type and group ID.
 */
public class SupervisingDeptPresenter2 extends BasePresenter<MessageGroupView> {
    /**
     * Keyed by String.hashCode of the type and group key, so two keys with equal hashes share one
     * entry. Entries are only ever added, never removed, and last as long as the presenter.
     */
    private SparseArrayCompat<List<MemberSupervisingDepartResponse>> memberCache = new SparseArrayCompat<>();

    public SupervisingDeptPresenter2() {
        apiService = ApiClient.getSmasApi();
    }

    // region Request APIs

    private Observable<GetListGroupSuperVisingDepartResponse> requestGroupList(int type) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        Observable<GetListGroupSuperVisingDepartResponse> responseObservable;
        // Only type 1 selects the contact-group endpoint; 0, 2 or any other value uses the
        // group-list endpoint.
        if (type == 1)
            responseObservable = apiService.getContactGroupSupervisingDepart(params);
        else responseObservable =
                apiService.getGroupListSupervisingDept(params);
        return responseObservable.subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> validateGroupResponse(response))
                .subscribeOn(Schedulers.io());
    }

    private Observable<GetListMemberSupervisingDepartResponse> requestMemberList(
            String districtOfficeId, int type) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // The group ID passed by loadMemberList is sent as district_office_id.
        params.put("district_office_id", districtOfficeId);
        params.put("province_id", AppUtils.getPreferenceString("PREF_PROVINCE_ID"));
        Observable<GetListMemberSupervisingDepartResponse> responseObservable;
        if (type == 1)
            responseObservable = apiService.getContactGroupMembersSupervisingDepart(params);
        else responseObservable =
                apiService.getMemberListSupervisingDept(params);
        return responseObservable
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> validateMemberResponse(response))
                .subscribeOn(Schedulers.io());
    }

    // endregion

    // region Validation

    private static GetListGroupSuperVisingDepartResponse validateGroupResponse(
            GetListGroupSuperVisingDepartResponse response)
            throws Exception {
        // Turns an unsuccessful response into an ApiException, so the subscriber only receives
        // successful ones.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static GetListMemberSupervisingDepartResponse validateMemberResponse(
            GetListMemberSupervisingDepartResponse response)
            throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    // endregion

    // region Subscribers

    private void onGroupListLoaded(GetListGroupSuperVisingDepartResponse response) throws Exception {
        // The screen is closed before the groups or the message are shown.
        getView().closeScreen();
        if (response.isSuccess()) {
            getView().showMessageGroups(response.getGroupSuperVisingDepartResponses().getItems());
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    /**
     * id is the cache key built by loadMemberList, not the raw group ID.
     */
    private void onMemberListLoaded(String id, GetListMemberSupervisingDepartResponse response)
            throws Exception {
        getView().closeScreen();
        if (response.isSuccess()) {
            // Only successful lists are cached, so after a failure the next call for the same
            // group requests it again.
            memberCache.put(id.hashCode(), response.getMemberSupervisingDepartResponses());
            getView().showSupervisingMembers(response.getMemberSupervisingDepartResponses());
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    // endregion

    // region Actions

    public void loadGroupList(int type) {
        // dismissDialog2 runs before the connectivity check, so it also runs when the request
        // fails offline.
        getView().dismissDialog2();
        disposables.add(requestGroupList(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onGroupListLoaded(response),
                        createErrorConsumerWithFlags(false, true)));
    }

    public void loadMemberList(int type, String groupId) {
        // A cache hit shows the stored list at once and skips the network check, dismissDialog2
        // and closeScreen. The key includes both type and groupId.
        String cacheKey = type + ":" + groupId;
        if (memberCache.containsKey(cacheKey.hashCode())) {
            getView().showSupervisingMembers(
                    memberCache.get(cacheKey.hashCode()));
            return;
        }
        getView().dismissDialog2();
        // Arguments are given as groupId then type, the order requestMemberList declares.
        disposables.add(requestMemberList(groupId, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onMemberListLoaded(cacheKey, response),
                        createErrorConsumerWithFlags(false, true)));
    }

    // endregion
}
