/*
 * Loads the student profiles of a class and the avatar images for a list of pupil ids, reporting
 * both to a StudentAvatarView. The two flows are independent, and each one fails at once with an
 * ApiException when offline. Profile replies pass through extractStudentProfiles, which turns
 * failures into stream errors. Avatar replies are checked in showAvatarImages, which shows a
 * failure as a toast. Both flows observe on the main thread and keep their subscriptions in
 * disposables.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ImageAvataListResponse;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.model.response.StudentProfileListResponse;

import app.util.AppUtils;

import io.reactivex.Observable;

import app.api.ApiClient;
import app.api.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.view.StudentAvatarView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class StudentProfilePresenter2 extends BasePresenter<StudentAvatarView> {

    public StudentProfilePresenter2() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Unlike the profile request, this one has only the repository subscribeOn, and its reply is
     * not mapped, so failures arrive as normal items.
     */
    private Observable<ImageAvataListResponse> buildAvatarImageRequest(List<String> pupilIds) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // The pupil id list is stored in the map as given; an empty list still sends a request.
        params.put("pupil_ids", pupilIds);
        return apiService.getImageAvatars(params).subscribeOn(SMASApp.getInstance().getRepository());
    }

    private Observable<List<Student>> buildStudentProfileRequest(long classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("class_id", String.valueOf(classId));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        // Only the repository scheduler, as the subscribeOn closest to the source, decides where
        // the call is subscribed; the later computation subscribeOn has no effect on it.
        return apiService.getStudentProfiles(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(StudentProfilePresenter2::extractStudentProfiles)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * On success, returns the response's profile list. On failure, throws an ApiException carrying
     * its error code and message, so the stream ends in the error consumer.
     */
    private static List<Student> extractStudentProfiles(StudentProfileListResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getLstStudentProfile();
        }
        throw new ApiException(response.getErrorCode(), response.getErrorMessage());
    }

    /**
     * A failed avatar reply is not turned into a stream error. Its message goes to showToast and
     * the subscription carries on, so the error consumer sees only transport or offline errors.
     */
    private void showAvatarImages(ImageAvataListResponse imageAvataListResponse) throws Exception {
        if (imageAvataListResponse.isSuccess()) {
            getView().showAvatars(imageAvataListResponse.getListImageAvata());
        } else {
            getView().showToast(imageAvataListResponse.getErrorMessage());
        }
    }

    private void showStudentProfiles(List<Student> students) throws Exception {
        // showAvatarLoading is called before the student list is handed to the view.
        getView().showAvatarLoading();
        getView().showStudents(students);
    }

    public void loadAvatarImages(List<String> pupilIds) {
        disposables.add(buildAvatarImageRequest(pupilIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showAvatarImages(response), createErrorConsumerWithFlags(false, true)));
    }

    /**
     * hideAvatarLoading runs before the request is built, so it also happens when the device is
     * offline.
     */
    public void loadStudentProfiles(long classId) {
        getView().hideAvatarLoading();
        disposables.add(buildStudentProfileRequest(classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(students -> showStudentProfiles(students),
                        createErrorConsumer(false)));
    }
}
