/*
 * Fetches the schedule subjects for the stored user, school year and grade and hands them to a
 * TeachingSubjectView. requestTeachingSchedule shows loading and builds the request in
 * loadTeachingSchedule, which runs off the main thread. The result comes back on the main thread
 * to showTeachingSchedule, and failures go to the error consumer from BasePresenter.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.TeachingScheduleSubjectResponse;

import app.api.ApiClient;
import app.api.ApiException;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.util.AppUtils;
import app.view.TeachingSubjectView;

/**
 * Loads the teacher's schedule subjects for the stored user, school year and grade.
 */
public class TeachingScheduleSubjectPresenter extends BasePresenter<TeachingSubjectView> {
    public TeachingScheduleSubjectPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private Observable<TeachingScheduleSubjectResponse> loadTeachingSchedule() {
        // The connectivity check runs once, synchronously, while requestTeachingSchedule builds
        // the stream, not when the request later executes.
        if (SMASApp.getInstance().isNetworkConnected()) {
            // The preferences are read on every request, so a changed school year or grade applies
            // from the next call.
            String userId = AppUtils.getPreferenceString("PREF_USER_ID");
            String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
            String grade = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");

            // The response goes to the view as returned; this class makes no isSuccess check on
            // it.
            return apiService.getTeachingScheduleSubjects(userId, schoolYearId, grade);
        } else {
            // When offline no request is made, and this error reaches the same consumer as a
            // failed call.
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
    }

    /**
     * Declared to throw Exception so it fits RxJava's Consumer.
     */
    private void showTeachingSchedule(TeachingScheduleSubjectResponse resp) throws Exception {
        getView().hideSubjectLoading();
        getView().showTeachingSubjects(resp);
    }

    public void requestTeachingSchedule() {
        getView().showSubjectLoading();
        disposables.add(
            loadTeachingSchedule()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTeachingSchedule, this.createErrorConsumer(false))
        );
    }
}
