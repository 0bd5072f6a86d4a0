/*
 * Loads a class timetable or a teacher timetable and passes the items to a
 * TeacherTimetableCallback. Both requests send a string parameter map whose type field picks the
 * kind, 1 for a teacher and 2 for a class, along with stored preference values. Each request
 * subscribes on the app's repository scheduler and maps the reply to its item list before results
 * switch to the main thread. The mapping step numbers items by position and converts unsuccessful
 * replies into ApiException so that they reach the error consumer.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.TeacherTimetableCallback;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.StudentScheduleItem;
import com.jalrolix.smas.model.TeacherScheduleItem;
import com.jalrolix.smas.model.response.StudentScheduleResponse;
import com.jalrolix.smas.model.response.TeacherScheduleResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class SchedulePresenter extends BasePresenter<TeacherTimetableCallback> {
    public SchedulePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    public void loadStudentSchedule(long classId) {
        getView().showProgress();
        disposables.add(requestStudentSchedule(classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStudentScheduleLoaded, createErrorConsumer(false)));
    }

    public void loadTeacherSchedule(long teacherId) {
        getView().showProgress();
        disposables.add(requestTeacherSchedule(teacherId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTeacherScheduleLoaded, createErrorConsumer(false)));
    }

    /**
     * Receives the numbered list produced by extractStudentSchedule; the raw List type is passed
     * to the view unchanged.
     */
    private void onStudentScheduleLoaded(List studentSchedule) throws Exception {
        getView().closeScreen();
        getView().showStudentSchedule(studentSchedule);
    }

    private void onTeacherScheduleLoaded(List teacherSchedule) throws Exception {
        getView().closeScreen();
        getView().showTeacherScheduleItems(teacherSchedule);
    }

    /**
     * input_teacher_id carries the id passed in, while teacher_id always comes from stored
     * preferences, so the two can hold different values.
     */
    private Observable<List<TeacherScheduleItem>> requestTeacherSchedule(long teacherId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(1));
        params.put("input_teacher_id", String.valueOf(teacherId));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return apiService.getTeacherSchedule(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(SchedulePresenter::extractTeacherSchedule)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Offline, an ApiException with code ERROR_NETWORK_NOT_AVAILABLE is returned as the stream's
     * error and no request is made.
     */
    private Observable<List<StudentScheduleItem>> requestStudentSchedule(long classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(2));
        params.put("class_id", String.valueOf(classId));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return apiService.getStudentSchedule(params)
                .subscribeOn(SMASApp.getInstance().getRepository())
                .map(SchedulePresenter::extractStudentSchedule)
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Numbering starts at 1, so three items get lesson ids 1, 2 and 3 in list order. The items are
     * changed in place and the same list object is returned. A failed reply throws ApiException
     * with the server's code and message.
     */
    private static List<StudentScheduleItem> extractStudentSchedule(StudentScheduleResponse response) throws Exception {
        if (response.isSuccess()) {
            final List<StudentScheduleItem> listStudentSchedule = response.getStudentScheduleList().getStudentScheduleItems();
            // Assign lesson ids by position
            for (int i = 0, size = listStudentSchedule.size(); i < size; i++) {
                final StudentScheduleItem item = listStudentSchedule.get(i);
                item.setLessonId(i + 1L);
                listStudentSchedule.set(i, item);
            }
            return listStudentSchedule;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }

    /**
     * Applies the same 1-based positional lesson ids to teacher items, e.g. the fifth item gets 5,
     * and throws ApiException for an unsuccessful reply.
     */
    private static List<TeacherScheduleItem> extractTeacherSchedule(TeacherScheduleResponse response) throws Exception {
        if (response.isSuccess()) {
            List<TeacherScheduleItem> list = response.getTeacherScheduleList().getTeacherScheduleItems();
            for (int i = 0, size = list.size(); i < size; i++) {
                final TeacherScheduleItem item = list.get(i);
                item.setLessonId(i + 1L);
                list.set(i, item);
            }
            return list;
        } else {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
    }
}
