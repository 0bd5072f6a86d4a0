/*
 * Loads the signed-in teacher's timetable and shows it on the view, using a flag to drop calls
 * made while a request is in flight.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.TeachingScheduleTeacherListResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.TeacherScheduleCallback;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TeachingSchedulePresenter8 extends BasePresenter<TeacherScheduleCallback> {
    /**
     * Set when a request starts and cleared when a schedule is shown or the request fails. It blocks overlapping loads.
     */
    private boolean loading = false;

    public TeachingSchedulePresenter8() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<TeachingScheduleTeacherListResponse> requestSchedule() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolId = AppUtils.getPreferenceString("PREF_SCHOOLS_ID");
        // The response is emitted unchanged, with no isSuccess check in this presenter, so an
        // unsuccessful response still reaches showTeacherTimetable; only the offline case becomes
        // an error.
        return this.apiService.getTeachingScheduleTeacherList(userId, teacherId, schoolId);
    }

    private void showSchedule(TeachingScheduleTeacherListResponse response) throws Exception {
        loading = false;
        getView().closeScreen();
        getView().showTeacherTimetable(response);
    }

    public void loadSchedule() {
        // Runs before the loading check, so even an ignored call dismisses the dialog.
        getView().dismissDialog2();
        // Ignore repeated calls while a request is running
        if (loading) {
            return;
        }
        loading = true;
        // doOnError sits after observeOn, so the flag is reset on the main thread, the same thread
        // where showSchedule clears it. Without this reset, a failed or offline request would
        // leave loading true and every later call would return early.
        disposables.add(requestSchedule().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(throwable -> loading = false).subscribe(response -> showSchedule(response), createErrorConsumer(false)));
    }
}
