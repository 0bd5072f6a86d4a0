/*
 * Serves a student profile screen with two independent flows: loading one student's profile detail
 * for a class, and uploading images for that student. Each builds a parameter map from preferences
 * plus its arguments, runs the call on the repository scheduler, rejects failed responses with
 * ApiException and hands the result to a view method on the main thread. Both subscriptions go
 * into the same disposables.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.StudentProfileDetailResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.StudentProfileView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StudentProfilePresenter extends BasePresenter<StudentProfileView> {

    public StudentProfilePresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Uses the saveImage call also used by ImageUploadPresenter but adds school, school-year and
     * pupil IDs; studentId is sent as the given string here, while createProfileRequest takes a
     * long.
     */
    private Observable<BaseResponse> createImageUploadRequest(String studentId, List<String> images) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("pupil_id", studentId);
        params.put("image", images);

        // The subscribeOn nearest the source wins, so the upload runs on the repository scheduler;
        // checkBaseResponse then runs on the emitting thread.
        return apiService.saveImage(params).subscribeOn(SMASApp.getInstance().getRepository())
                .map(StudentProfilePresenter::checkBaseResponse).subscribeOn(Schedulers.computation());
    }

    private Observable<StudentProfileDetailResponse> createProfileRequest(long classId, long studentId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("class_id", String.valueOf(classId));
        // Both numeric IDs are sent as decimal text, for example classId 12 as "12".
        params.put("student_id", String.valueOf(studentId));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));

        return apiService.getStudentProfileDetail(params).subscribeOn(SMASApp.getInstance().getRepository())
                .map(StudentProfilePresenter::checkProfileResponse).subscribeOn(Schedulers.computation());
    }

    /**
     * Two checks with the same body exist because each keeps its own response type through map.
     */
    private static BaseResponse checkBaseResponse(BaseResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private static StudentProfileDetailResponse checkProfileResponse(StudentProfileDetailResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        return response;
    }

    private void onProfileLoaded(StudentProfileDetailResponse response) throws Exception {
        getView().showProfileLoading();
        getView().showProfileDetail(response);
    }

    private void onImagesUploaded(BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().showProfileResult(response);
    }

    public void loadProfile(long classId, long studentId) {
        getView().hideProfileLoading();

        // Errors from this chain, including the offline error and ApiException from
        // checkProfileResponse, go to createErrorConsumer(false).
        disposables.add(createProfileRequest(classId, studentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileLoaded, createErrorConsumer(false)));
    }

    public void uploadImages(String studentId, List<String> images) {
        getView().dismissDialog2();

        // A failed upload never calls onImagesUploaded, because checkBaseResponse sends it to the
        // error consumer instead.
        disposables.add(createImageUploadRequest(studentId, images)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImagesUploaded, createErrorConsumer(false)));
    }
}
