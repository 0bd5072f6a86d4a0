/*
 * Drives attendance screens: loading the teacher's classes, loading and saving one class's
 * attendance for a date and section, and fetching one attendance detail. Each request builder
 * checks connectivity and fills identity fields from stored preferences. Each public method runs
 * its request on the io scheduler and delivers the result to an AttendanceDetailView on the main
 * thread, keeping the subscription in the inherited disposables. Classes without sections in a
 * class-list reply fall back to their attendance sections before display, and dates are sent with
 * dashes instead of slashes.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.AttendanceDetailView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ClassBlockData;
import com.jalrolix.smas.model.ClassObject;
import com.jalrolix.smas.model.StudentAttendance;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.ClassStudentAttendanceResponse;
import com.jalrolix.smas.model.response.GetListStudentAttendanceResponse;
import com.jalrolix.smas.model.response.StudentAttendanceDetailResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class StudentAttendancePresenter2 extends BasePresenter<AttendanceDetailView> {
    public StudentAttendancePresenter2() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * After closeScreen, reports the server's success flag and error message together to the view,
     * whatever the outcome.
     */
    private void onAttendanceSaved(BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().showAttendanceResult(response.isSuccess(), response.getErrorMessage());
    }

    /**
     * This step runs only when the reply succeeds and has education blocks. Each class in each
     * block whose sections are null gets its attendance sections instead; classes that already
     * have sections keep them. The data is shown afterward in every case.
     */
    private void onClassListLoaded(ClassStudentAttendanceResponse response) throws Exception {
        getView().hideAttendanceLoading();
        // Preprocess the data..
        if (response.isSuccess() && response.getData().getEducations() != null) {
            List<ClassBlockData> educations = response.getData().getEducations();
            for (int i = 0; i < educations.size(); i++) {
                List<ClassObject> classList = educations.get(i).getLstClass();
                for (int j = 0; j < classList.size(); j++) {
                    ClassObject classObject = classList.get(j);
                    if (classObject.getSections() == null)
                        classObject.setSections(classObject.getAttendanceSections());
                }
            }
        }
        getView().showClassAttendance(response.getData());
    }

    /**
     * An unsuccessful reply is shown as null data rather than as an error message.
     */
    private void onAttendanceListLoaded(GetListStudentAttendanceResponse response) throws Exception {
        getView().hideAttendanceLoading();
        if (response.isSuccess()) {
            getView().showAttendanceData(response.getData());
        } else {
            getView().showAttendanceData(null);
        }
    }

    /**
     * Hands the whole response to the view without touching any loading indicator and without
     * checking success.
     */
    private void onAttendanceDetailLoaded(StudentAttendanceDetailResponse response) throws Exception {
        getView().showAttendanceDetail(response);
    }

    private Observable<BaseResponse> requestSaveAttendance(String date, int section_id, long class_id,
                                                    String attendanceImage,
                                                    ArrayList<StudentAttendance> list) {
        // When offline, no request is built. An ApiException with code ERROR_NETWORK_NOT_AVAILABLE
        // is handed to Observable.error instead.
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // The map holds mixed value types: class_id stays a long, section_id an int and pupils the
        // attendance list itself, while the preference fields are strings.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("class_id", class_id);
        params.put("date", date);
        params.put("section_id", section_id);
        params.put("attendance_image", attendanceImage);
        params.put("pupils", list);
        return apiService.saveStudentAttendance(params);
    }

    /**
     * Requests the class list with user, teacher, school year and grade, all taken from stored
     * preferences.
     */
    private Observable<ClassStudentAttendanceResponse> requestClassList() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String grade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        return apiService.getClassStudentAttendance(userId, teacherId, schoolYearId, grade);
    }

    private Observable<GetListStudentAttendanceResponse> requestAttendanceList(long class_id, String date, int section_id) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String sClassId = String.valueOf(class_id);
        // Slashes in the date become dashes before sending, e.g. a/b/c becomes a-b-c; other
        // characters are left as they are.
        String sDate = date.replace("/", "-");
        return apiService.getListStudentAttendance(userId, teacherId, schoolYearId, sClassId, sDate,
                String.valueOf(section_id));
    }

    private Observable<StudentAttendanceDetailResponse> requestAttendanceDetail(String date, long class_id, String attendance_id, String section_id) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String sClassId = String.valueOf(class_id);
        // Uses the same date conversion as the list request; section and attendance ids are passed
        // through as given.
        String sDate = date.replace("/", "-");
        return apiService.getStudentAttendanceDetail(userId, teacherId, schoolYearId, sClassId, section_id, sDate,
                attendance_id);
    }

    /**
     * Shows progress and sends the whole pupil list in one request; the reply goes to
     * onAttendanceSaved.
     */
    public void saveAttendance(String date, int section_id, long class_id, String attendanceImage,
                               ArrayList<StudentAttendance> list) {
        getView().showProgress();
        disposables.add(requestSaveAttendance(date, section_id, class_id, attendanceImage,
                list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAttendanceSaved, createErrorConsumer(false)));
    }

    /**
     * Uses the attendance loading indicator, which onClassListLoaded hides; failures go to the
     * error consumer instead.
     */
    public void loadClassAttendanceData() {
        getView().showAttendanceLoading();
        disposables.add(requestClassList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onClassListLoaded, createErrorConsumer(false)));
    }

    /**
     * Parameters arrive in date, section, class order, but requestAttendanceList takes them as
     * class, date, section.
     */
    public void loadStudentAttendance(String date, int section_id, long class_id) {
        getView().showAttendanceLoading();
        disposables.add(requestAttendanceList(class_id, date, section_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAttendanceListLoaded, createErrorConsumer(false)));
    }

    /**
     * Shows no loading indicator before the request, matching onAttendanceDetailLoaded, which
     * hides none.
     */
    public void loadAttendanceDetail(String date, long class_id, String attendance_id, String section_id) {
        disposables.add(requestAttendanceDetail(date, class_id, attendance_id, section_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAttendanceDetailLoaded, createErrorConsumer(false)));
    }
}
