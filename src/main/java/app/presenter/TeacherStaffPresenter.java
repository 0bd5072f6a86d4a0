/*
 * Runs a paged, filtered search of teachers and staff and shows the items and total count on the
 * view. The isLoading flag blocks a new search while it is set. The flag is set when a search
 * starts and cleared either by clearListener's onComplete, which also clears the disposables, or
 * by setLoading. Each search first hands clearListener to the view through runAfter, then builds
 * its query from stored preferences and the given filters, and delivers the result on the main
 * thread.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.TeacherAndStaffResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.BaseView;
import app.view.TeacherSearchView;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TeacherStaffPresenter extends BasePresenter<TeacherSearchView> {
    /**
     * The success and error handlers here never reset this flag; only clearListener and setLoading
     * do.
     */
    private boolean isLoading = false;
    /**
     * Clearing the disposables here also drops any search still in flight.
     */
    private BaseView.Callback clearListener = new BaseView.Callback() {
        @Override
        public void onComplete() {
            isLoading = false;
            disposables.clear();
        }
    };

    public TeacherStaffPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Any filter passed as -1 is left out of the query, while index and items_per_page are always
     * sent as given. For example, districtId 7 and schoolId -1 for a user whose role is not "5"
     * sends district_id "7" and no school_id.
     */
    private Observable<TeacherAndStaffResponse> buildSearchRequest(String queryString,
                                                            int districtId,
                                                            int schoolId,
                                                            int contractTypeId,
                                                            int qualificationLevelId,
                                                            int staffPositionId,
                                                            int workTypeId,
                                                            int teacherStatus,
                                                            int index,
                                                            int itemsPerPage) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> query = new HashMap<String, String>();
        query.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        query.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        query.put("province_id", AppUtils.getPreferenceString("PREF_PROVINCE_ID"));
        // A null search string becomes an empty one, so the key is always present.
        query.put("query_string", queryString == null ? "" : queryString);

        String role = AppUtils.getPreferenceString("PREF_USER_ROLE_ID");
        // For role "5" the stored district id is always sent and the districtId argument is
        // ignored, even when it is -1.
        if ("5".equals(role)) {
            query.put("district_id", AppUtils.getPreferenceString("PREF_DISTRICT_ID"));
        } else if (districtId != -1) {
            query.put("district_id", Integer.toString(districtId));
        }

        if (schoolId != -1) {
            query.put("school_id", Integer.toString(schoolId));
        }
        if (contractTypeId != -1) {
            query.put("contract_type_id", Integer.toString(contractTypeId));
        }
        if (qualificationLevelId != -1) {
            query.put("qualification_level_id", Integer.toString(qualificationLevelId));
        }
        if (staffPositionId != -1) {
            query.put("staff_position_id", Integer.toString(staffPositionId));
        }
        if (workTypeId != -1) {
            query.put("work_type_id", Integer.toString(workTypeId));
        }
        if (teacherStatus != -1) {
            query.put("teacher_status", Integer.toString(teacherStatus));
        }
        query.put("index", Integer.toString(index));
        query.put("items_per_page", Integer.toString(itemsPerPage));

        return apiService.searchAdvanceTeachers(query)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(response -> requireSuccessTeacherStaff(response))
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Throws ApiException on an unsuccessful response, so the error consumer handles it instead of
     * the result handler.
     */
    private static TeacherAndStaffResponse requireSuccessTeacherStaff(TeacherAndStaffResponse response)
            throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private void showTeacherStaffResult(TeacherAndStaffResponse response) throws Exception {
        getView().closeScreen();
        getView().showTeacherSearchResults(response.getTeacherAndStaffSearchItems(), response.getTotalItems());
    }

    public void searchTeacherStaff(String queryString,
                                   int districtId,
                                   int schoolId,
                                   int contractTypeId,
                                   int qualificationLevelId,
                                   int staffPositionId,
                                   int workTypeId,
                                   int teacherStatus,
                                   int index,
                                   int itemsPerPage) {
        // A call made while isLoading is set is dropped without notice, not queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        // clearListener is handed to the view before the request starts, and its onComplete is
        // what resets isLoading after a search.
        getView().runAfter(clearListener);

        disposables.add(buildSearchRequest(queryString,
                districtId,
                schoolId,
                contractTypeId,
                qualificationLevelId,
                staffPositionId,
                workTypeId,
                teacherStatus,
                index,
                itemsPerPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> showTeacherStaffResult(resp),
                        createErrorConsumerWithFlags(false, true)));
    }

    /**
     * Lets the view set the guard directly; passing true blocks searches until something resets
     * it.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
