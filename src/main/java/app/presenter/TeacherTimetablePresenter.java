/*
 * Loads a timetable either for one class or for one teacher and hands the lesson list to the view.
 * Each public method checks the loading flag, calls the view's dismissDialog2, builds the request
 * in a fetch method and observes it on the Android main thread. The fetch method calls the API,
 * and its extract step checks success and numbers the lessons. The success handlers and a
 * doOnError step clear the flag, so a new request can start only after the previous one has
 * finished.
 */
package app.presenter;

import app.api.ApiException;
import app.api.ApiClient;
import app.util.AppUtils;
import app.view.TeacherTimetableCallback;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.TeacherTimeTableItem;
import com.jalrolix.smas.model.response.TeacherTimetableResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TeacherTimetablePresenter extends BasePresenter<TeacherTimetableCallback> {

    // Set while a timetable request is in flight; further requests are ignored
    private boolean loading = false;
    public TeacherTimetablePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * The request is sent with type "3" and the class id. Both school_year_id and academic_year_id
     * carry the same stored year id.
     */
    private Observable<List<TeacherTimeTableItem>> fetchTimetableByClass(long classId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("class_id", String.valueOf(classId));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", AppUtils.getPreferenceString("PREF_TEACHER_ID"));
        return apiService.getScheduleTimetable(params).subscribeOn(SMASApp.getInstance().getRepository()).map(TeacherTimetablePresenter::extractClassLessons).subscribeOn(Schedulers.computation());
    }

    /**
     * The request is sent with type "1". The given teacher id fills both input_teacher_id and
     * teacher_id, so the stored teacher id is not used here.
     */
    private Observable<List<TeacherTimeTableItem>> fetchTimetableByTeacher(long teacherId) {

        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("input_teacher_id", String.valueOf(teacherId));
        params.put("user_name", AppUtils.getPreferenceString("PREF_LOGIN_USERNAME"));
        params.put("user_id", AppUtils.getPreferenceString("PREF_USER_ID"));
        params.put("grade", AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
        params.put("school_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("academic_year_id", AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"));
        params.put("school_id", AppUtils.getPreferenceString("PREF_SCHOOLS_ID"));
        params.put("teacher_id", String.valueOf(teacherId));

        return apiService.getTeacherTimetable(params).subscribeOn(SMASApp.getInstance().getRepository()).map(TeacherTimetablePresenter::extractTeacherLessons).subscribeOn(Schedulers.computation());
    }


    /**
     * Throws an ApiException for an unsuccessful response. Otherwise it numbers the lessons from 1
     * in list order, so three items get lesson ids 1, 2 and 3, replacing whatever id they arrived
     * with. The response's own list is changed in place and returned, and an empty list comes back
     * empty.
     */
    private static List<TeacherTimeTableItem> extractClassLessons(TeacherTimetableResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }
        List<TeacherTimeTableItem> lessons = response.getTeacherScheduleList().getTeacherScheduleItems();
        for (int i = 0; i < lessons.size(); i++) {
            TeacherTimeTableItem lesson = lessons.get(i);
            lesson.setLessonId(i + 1L);
            lessons.set(i, lesson);
        }
        return lessons;
    }


    /**
     * Applies the same numbering as extractClassLessons to the reply of getTeacherTimetable.
     */
    private static List<TeacherTimeTableItem> extractTeacherLessons(TeacherTimetableResponse response) throws Exception {
        if (!response.isSuccess()) {
            throw new ApiException(response.getErrorCode(), response.getErrorMessage());
        }

        List<TeacherTimeTableItem> lessons = response.getTeacherScheduleList().getTeacherScheduleItems();
        for (int i = 0; i < lessons.size(); i++) {
            TeacherTimeTableItem lesson = lessons.get(i);
            lesson.setLessonId(i + 1L);
            lessons.set(i, lesson);
        }
        return lessons;
    }

    /**
     * The flag is cleared before the view is touched, so a later request is allowed; class lessons
     * go to showTeacherTimeTableSlots.
     */
    private void onClassTimetable(List<TeacherTimeTableItem> lessons) throws Exception {
        loading = false;
        getView().closeScreen();

        getView().showTeacherTimeTableSlots(lessons);
    }

    /**
     * Teacher lessons go to showTeacherTimeTable.
     */
    private void onTeacherTimetable(List<TeacherTimeTableItem> lessons) throws Exception {
        loading = false;
        getView().closeScreen();

        getView().showTeacherTimeTable(lessons);
    }

    public void loadByClass(long classId) {
        // One flag covers both loadByClass and loadByTeacher. A request of either kind blocks the
        // other until a success or error handler clears the flag.
        if(loading) return;
        loading = true;
        getView().dismissDialog2();
        // doOnError sits after observeOn, so the flag is cleared on the main thread before the
        // error consumer runs. An offline call also ends here, because it yields an error
        // Observable.
        disposables.add(fetchTimetableByClass(classId).observeOn(AndroidSchedulers.mainThread()).doOnError(e -> loading = false).subscribe(this::onClassTimetable, createErrorConsumer(false)));
    }

    public void loadByTeacher(long teacherId) {
        if(loading) return;
        loading = true;
        getView().dismissDialog2();
        disposables.add(fetchTimetableByTeacher(teacherId).observeOn(AndroidSchedulers.mainThread()).doOnError(e -> loading = false).subscribe(this::onTeacherTimetable, createErrorConsumer(false)));
    }
}
