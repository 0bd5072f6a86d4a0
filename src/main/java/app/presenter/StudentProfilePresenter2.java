package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ImageAvataListResponse;
import com.jalrolix.smas.model.Student;
import com.jalrolix.smas.model.response.StudentProfileListResponse;

import app.util.AppUtils;

import d9.j_2;

import app.api.ApiClient;
import app.api.ApiException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.view.StudentAvatarView;

import x9.a_2;

/**
 * Loads the student profiles of a class and the avatar images for a list of pupil ids.
 */
public class StudentProfilePresenter2 extends BasePresenter<StudentAvatarView> {

    public StudentProfilePresenter2() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * pupilIds goes into the request unchanged, so an empty list is still sent.
     */
    private j_2<ImageAvataListResponse> buildAvatarImageRequest(List<String> pupilIds) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("pupil_ids", pupilIds);
        // The avatar reply is not success-checked here. showAvatarImages handles both outcomes.
        return apiService.getImageAvatars(params).H(SMASApp.getInstance().getRepository());
    }

    private j_2<List<Student>> buildStudentProfileRequest(long classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("class_id", String.valueOf(classId));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        return apiService.getStudentProfiles(params)
                .H(SMASApp.getInstance().getRepository())
                .x(StudentProfilePresenter2::extractStudentProfiles)
                .H(a_2.a());
    }

    /**
     * A non-success reply becomes an ApiException with the server's code and message, so
     * showStudentProfiles only ever receives a list.
     */
    private static List<Student> extractStudentProfiles(StudentProfileListResponse response) throws Exception {
        if (response.isSuccess()) {
            return response.getLstStudentProfile();
        }
        throw new ApiException(response.getErrorCode(), response.getErrorMessage());
    }

    private void showAvatarImages(ImageAvataListResponse imageAvataListResponse) throws Exception {
        // A failed avatar reply shows its message as a toast instead of going to the error
        // consumer.
        if (imageAvataListResponse.isSuccess()) {
            getView().showAvatars(imageAvataListResponse.getListImageAvata());
        } else {
            getView().showToast(imageAvataListResponse.getErrorMessage());
        }
    }

    private void showStudentProfiles(List<Student> students) throws Exception {
        // The loading state is switched back before the students are shown. loadStudentProfiles
        // turns it off when the request starts.
        getView().showAvatarLoading();
        getView().showStudents(students);
    }

    public void loadAvatarImages(List<String> pupilIds) {
        disposables.a(buildAvatarImageRequest(pupilIds)
                .y(g9.a_2.a())
                .E(response -> showAvatarImages(response), createErrorConsumerWithFlags(false, true)));
    }

    public void loadStudentProfiles(long classId) {
        // hideAvatarLoading runs before the request is built, so it also runs when the device is
        // offline.
        getView().hideAvatarLoading();
        disposables.a(buildStudentProfileRequest(classId)
                .y(g9.a_2.a())
                .E(students -> showStudentProfiles(students),
                        createErrorConsumer(false)));
    }
}
