/*
 * Fetches one student's profile detail and shows it on a StudentProfileDetailCallback view.
 * loadStudentProfile registers retryListener with the view and subscribes a stream that checks
 * connectivity and sends ids from its arguments and preferences. It turns an unsuccessful response
 * into an ApiException, which goes to createErrorConsumerWithFlags(false, true). A successful
 * result is shown on the main thread. There is no guard against overlapping requests, so each call
 * adds another subscription.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StudentProfileDetailSearchResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;

import io.reactivex.Observable;

import java.util.HashMap;

import app.view.BaseView;
import app.view.StudentProfileDetailCallback;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StudentProfilePresenter3 extends BasePresenter<StudentProfileDetailCallback> {
    /**
     * Handed to the view through runAfter on each load. When the view calls onComplete, every
     * tracked subscription is cleared, which cancels any request still running.
     */
    private BaseView.Callback retryListener = new BaseView.Callback() {
        @Override
        public void onComplete() {
            disposables.clear();
        }
    };

    public StudentProfilePresenter3() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * The three arguments are sent as given, with no conversion. user_id and supervising_dept_id
     * come from preferences.
     */
    private Observable<StudentProfileDetailSearchResponse> buildStudentProfileObservable(String studentId, String classId, String schoolId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        hashMap.put("supervising_dept_id", AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID"));
        hashMap.put("class_id", classId);
        hashMap.put("school_id", schoolId);
        hashMap.put("student_id", studentId);
        return apiService.searchStudentProfileDetail(hashMap).subscribeOn(SMASApp.getInstance().getRepository()).map(response -> checkStudentProfileResponse(response)).subscribeOn(Schedulers.computation());
    }

    private static StudentProfileDetailSearchResponse checkStudentProfileResponse(StudentProfileDetailSearchResponse studentProfileDetailSearchResponse) throws Exception {
        if (!studentProfileDetailSearchResponse.isSuccess()) {
            throw new ApiException(studentProfileDetailSearchResponse.getErrorCode(), studentProfileDetailSearchResponse.getErrorMessage());
        }
        return studentProfileDetailSearchResponse;
    }

    /**
     * closeScreen always runs before the profile or the toast is shown.
     */
    private void showStudentProfile(StudentProfileDetailSearchResponse studentProfileDetailSearchResponse) throws Exception {
        getView().closeScreen();
        if (studentProfileDetailSearchResponse.isSuccess()) {
            getView().showStudentProfileDetail(studentProfileDetailSearchResponse);
        } else {
            getView().showToast(studentProfileDetailSearchResponse.getErrorMessage());
        }
    }

    /**
     * runAfter is called before the subscription is added, so the view holds retryListener by the
     * time the request can finish.
     */
    public void loadStudentProfile(String studentId, String classId, String schoolId) {
        getView().runAfter(retryListener);
        disposables.add(buildStudentProfileObservable(studentId, classId, schoolId).observeOn(AndroidSchedulers.mainThread()).subscribe(studentProfileDetailSearchResponse -> showStudentProfile(studentProfileDetailSearchResponse), createErrorConsumerWithFlags(false, true)));
    }
}
