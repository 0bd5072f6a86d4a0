/*
 * Loads the leave list for a class, education level, status and date range, filtered by the user,
 * teacher, school and grade stored in preferences, and shows it on the main thread. checkResponse
 * turns a failed response into an ApiException, so it reaches the error consumer instead of the
 * view's success path.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ItemSchoolLeaveListParent;
import com.jalrolix.smas.model.response.SchoolLeaveListResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.ParentLeaveCallback;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchoolLeaveListPresenter extends BasePresenter<ParentLeaveCallback> {

    public SchoolLeaveListPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<SchoolLeaveListResponse> createLeaveListRequest(String classId, String subjectId, String leaveType,
                                                                String fromDate, String toDate) {
        // This check runs when the request is built, not later. When offline, no API call is made
        // and an ApiException with code ERROR_NETWORK_NOT_AVAILABLE is given to Observable.error instead.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        // "0" means no filter: with classId "0" the class_id key is left out of the map entirely,
        // and subjectId "0" likewise leaves out education_level_id below. A null classId is not
        // equal to "0", so it is stored as a null value.
        if (!"0".equals(classId)) {
            params.put("class_id", classId);
        }
        params.put("status", leaveType);
        params.put("from_date", fromDate);
        params.put("to_date", toDate);
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        if (!"0".equals(subjectId)) {
            params.put("education_level_id", subjectId);
        }
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));

        // The API call is subscribed on the repository scheduler, since the subscribeOn closest to
        // the source decides where it runs; map then runs on whichever thread emits.
        return apiService.getSchoolLeaveList(params).subscribeOn(SMASApp.getInstance().getRepository())
                .map(SchoolLeaveListPresenter::checkResponse).subscribeOn(Schedulers.computation());
    }

    private static SchoolLeaveListResponse checkResponse(SchoolLeaveListResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private void onLeaveListLoaded(SchoolLeaveListResponse response) throws Exception {
        getView().closeScreen();
        // An exception thrown in this success handler is passed by RxJava to the error consumer
        // given in loadLeaveList, the same path a failure from checkResponse takes.
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        ItemSchoolLeaveListParent data = response.getData();
        getView().showParentLeaveList(data);
    }

    public void loadLeaveList(String classId, String subjectId, String leaveType,
                              String fromDate, String toDate) {
        getView().dismissDialog2();

        disposables.add(createLeaveListRequest(classId, subjectId, leaveType,
                fromDate, toDate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLeaveListLoaded, createErrorConsumerWithFlags(false, true)));
    }
}
