/*
 * Loads two timetables from the SMAS API, the school-week schedule and the teacher's own schedule,
 * and shows them on the main thread. Both loads share isLoadingTimetable, so while either is in
 * progress a call to either one returns without a request. The success handlers clear the flag,
 * and so does doOnError, which runs before the shared error consumer.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.TeachingScheduleSchoolWeekResponse;
import com.jalrolix.smas.model.TeachingScheduleTeacherListResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.api.ScheduleRepository;
import app.util.AppUtils;
import app.view.TeachingScheduleCallback;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TeachingSchedulePresenter7 extends BasePresenter<TeachingScheduleCallback> {
    private ScheduleRepository scheduleRepository;
    /**
     * Shared by both load methods; set before subscribing and reset on success or on error.
     */
    private boolean isLoadingTimetable = false;

    public TeachingSchedulePresenter7() {
        apiService = ApiClient.getSmasApi();
        scheduleRepository = new ScheduleRepository(apiService);
    }

    private Observable<TeachingScheduleTeacherListResponse> fetchTeacherSchedule() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolId = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        // Returns the API Observable with no scheduler attached; the caller applies the io
        // scheduler.
        return apiService.getTeachingScheduleTeacherList(userId, teacherId, schoolId);
    }

    private void showSchoolWeek(TeachingScheduleSchoolWeekResponse response) throws Exception {
        isLoadingTimetable = false;
        getView().closeScreen();
        getView().showSchoolWeekSchedule(response);
    }

    private void showTeacherSchedule(TeachingScheduleTeacherListResponse response) throws Exception {
        isLoadingTimetable = false;
        getView().closeScreen();
        getView().showTeacherSchedule(response);
    }

    public Observable<TeachingScheduleSchoolWeekResponse> fetchSchoolWeekSchedule() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        return apiService.getTeachingScheduleSchoolWeeks(userId, schoolYearId);
    }

    /**
     * The offline error Observable also passes through doOnError, so the flag is reset and a later
     * call can retry.
     */
    public void loadSchoolWeek() {
        if (isLoadingTimetable){
            return;
        }
        isLoadingTimetable = true;
        getView().dismissDialog2();
        disposables.add(fetchSchoolWeekSchedule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> isLoadingTimetable = false)
                .subscribe(response -> showSchoolWeek(response)
                        , createErrorConsumer(false)));
    }

    public void loadTeacherSchedule() {
        // Unlike in loadSchoolWeek, dismissDialog2 runs before the guard, so it is called even
        // when the load is skipped.
        getView().dismissDialog2();
        if (isLoadingTimetable) {
            return;
        }
        isLoadingTimetable = true;

        disposables.add(fetchTeacherSchedule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> isLoadingTimetable = false)
                .subscribe(response -> showTeacherSchedule(response)
                        , createErrorConsumer(false)));
    }
}
