/*
 * Fetches attendance statistics for one class, subject, semester and date range and hands the
 * result to the attached view. loadStatistics builds the request through buildStatisticsRequest,
 * runs it on the io scheduler and delivers the reply on the Android main thread to onStatistics,
 * or any error to the consumer from createErrorConsumer. The request combines the caller's
 * arguments with values read from stored preferences, and the subscription is kept in disposables.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.AttendanceStatisticsView;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.StudentAttendanceStatisticsResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for the attendance statistics screen.
 * <p>
 * Fetches attendance summary data for a class, subject and semester.
 */
public class AttendanceStatisticsPresenter extends BasePresenter<AttendanceStatisticsView> {

    // region Init
    // ── Construction ─────────────────────────────────────────────

    public AttendanceStatisticsPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    // endregion

    // region Flow


    private Observable<StudentAttendanceStatisticsResponse> buildStatisticsRequest(
            final long classId,
            final int semesterId,
            String fromDate,
            String toDate,
            final int subjectId) {
        SMASApp app = SMASApp.getInstance();

        // With no network no request is made; the returned Observable fails at once with an
        // ApiException coded ERROR_NETWORK_NOT_AVAILABLE, which reaches the error consumer.
        if (!app.isNetworkConnected()) {
            return Observable.error(
                    new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String grade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");
        String classIdStr = String.valueOf(classId);
        String semester = String.valueOf(semesterId);
        // Once the network check passes, fromDate and toDate must be non-null: this method runs
        // before subscribe, so a null throws out of loadStatistics instead of reaching the error
        // consumer. Every slash becomes a hyphen.
        fromDate = fromDate.replace("/", "-");
        toDate = toDate.replace("/", "-");
        String subject = String.valueOf(subjectId);

        return apiService
                .getStatistics(userId, teacherId, schoolId, classIdStr, grade,
                        semester, fromDate, toDate, subject);
    }

    // endregion

    // region Helpers
    // ── Result handlers ──────────────────────────────────────────


    private void onStatistics(StudentAttendanceStatisticsResponse response) throws Exception {
        // closeScreen runs for both outcomes; a failed reply is shown as a toast with its error
        // message rather than going to the error consumer.
        getView().closeScreen();
        if (response.isSuccess()) {
            getView().showAttendanceStatistics(response.getData());
        } else {
            getView().showToast(response.getErrorMessage());
        }
    }

    // endregion

    // region Actions
    // ── Public API ───────────────────────────────────────────────

    /**
     * Loads attendance statistics for the given filters.
     */
    public void loadStatistics(long classId, int semesterId, String fromDate, String toDate, int subjectId) {
        getView().dismissDialog2();

        // buildStatisticsRequest sets no scheduler, so Schedulers.io() here decides where the call
        // runs; observeOn keeps the view calls in onStatistics on the main thread.
        disposables.add(buildStatisticsRequest(classId, semesterId, fromDate, toDate, subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onStatistics,
                        createErrorConsumer(false)
                ));
    }

    // endregion
}
