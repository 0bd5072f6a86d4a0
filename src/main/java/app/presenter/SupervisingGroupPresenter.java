/*
 * Lists message groups for the stored supervising department from one of two endpoints. Before
 * showing them, it lays any locally saved draft over its group's last-message preview. The draft
 * merge runs in the request chain's map step, off the main thread. onGroupListLoaded then shows
 * the groups, or a toast, on the main thread. stopLoading clears the inherited disposables, which
 * cancels loads still in flight.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.DraftMessageObject;
import com.jalrolix.smas.model.MessageGroupDetailModel;
import com.jalrolix.smas.model.response.GetListGroupSuperVisingDepartResponse;
import io.reactivex.Observable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.Gson;
import app.util.AppLogger;
import app.util.AppUtils;
import app.view.SupervisingGroupView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.google.gson.reflect.TypeToken;

public class SupervisingGroupPresenter extends BasePresenter<SupervisingGroupView> {

    private static final String TAG = "q8";

    public SupervisingGroupPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<GetListGroupSuperVisingDepartResponse> buildGroupListObservable(int type) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String deptId = AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID");
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");

        Map<String, String> params = new HashMap<>();
        params.put("supervising_dept_id", deptId);
        params.put("user_id", userId);

        // A type of 1 selects the contact-group endpoint; any other value selects the group-list
        // endpoint.
        Observable<GetListGroupSuperVisingDepartResponse> apiCall = type == 1
                ? apiService.getContactGroupSupervisingDepart(params)
                : apiService.getGroupListSupervisingDept(params);

        return apiCall
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> mergeDraftMessages(response))
                .subscribeOn(Schedulers.computation());
    }

    // Shows a saved draft as the last message of its group.
    private GetListGroupSuperVisingDepartResponse mergeDraftMessages(GetListGroupSuperVisingDepartResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        String rawDrafts = AppUtils.getPreferenceString("PREF_DRAFT_MESSAGE");
        // The TypeToken keeps the generic element type, so Gson builds DraftMessageObject
        // instances rather than plain maps.
        Type listType = new TypeToken<ArrayList<DraftMessageObject>>() {}.getType();
        List<DraftMessageObject> drafts = (List<DraftMessageObject>) new Gson().fromJson(rawDrafts, listType);

        // With no stored drafts, or an empty list, the response comes back unchanged.
        if (drafts != null && drafts.size() > 0) {
            AppLogger.logVerbose(TAG, "buildGetMsgListObservable()", "load draft here");
            for (MessageGroupDetailModel group : response.getGroupSuperVisingDepartResponses().getItems()) {
                for (DraftMessageObject draft : drafts) {
                    // Only the first draft whose group id equals the group's id is used. The break
                    // ends the search even when that draft's content is empty, so a later draft
                    // for the same group is never applied.
                    if (draft.getGroupId().equals(group.getId())) {
                        if (draft.getMsgContent() != null && draft.getMsgContent().length() > 0) {
                            group.setLastTime(draft.getDateDraft());
                            // A draft whose content is "hello" sets the preview to the fixed
                            // prefix followed by "hello", and takes the last time from the draft's
                            // date.
                            group.setLastMsg(String.format("[nháp] %s", draft.getMsgContent()));
                        }
                        break;
                    }
                }
            }
        }
        return response;
    }

    private void onGroupListLoaded(GetListGroupSuperVisingDepartResponse response) throws Exception {
        getView().closeScreen();
        // Failed responses normally went to the error consumer already, but a failure that gets
        // here shows its error message as a toast.
        if (response.isSuccess()) {
            getView().showSupervisingGroups(response.getGroupSuperVisingDepartResponses());
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    public void stopLoading() {
        disposables.clear();
    }

    public void loadMessages(int type, boolean forceRefresh) {
        // dismissDialog2 is called only for a forced refresh; other loads go straight to the
        // request.
        if (forceRefresh) getView().dismissDialog2();
        disposables.add(buildGroupListObservable(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onGroupListLoaded(response), createErrorConsumerWithFlags(false, true)));
    }

}
