/*
 * Fetches the lesson distribution and passes it to the view. loadTeachingSchedule builds the
 * request and runs it on io; on the main thread it calls closeScreen, then showDistributeLessons.
 * Errors, the offline case included, go to the consumer from createErrorConsumer(false), and the
 * subscription is kept in disposables.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.TeachingScheduleDistributeLessonResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.DistributeLessonView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the lesson distribution for a class, month and subject.
 */
public class DistributeLessonPresenter extends BasePresenter<DistributeLessonView> {

    public DistributeLessonPresenter() {
        // Set here because fetchTeachingSchedule dereferences it for every request.
        apiService = ApiClient.getSmasApi();
    }


    public void loadTeachingSchedule(long classID, int monthSelected, int subjectId) {
        // Runs before the request is built, so it happens even when the device is offline.
        getView().dismissDialog2();
        // fetchTeachingSchedule runs right away on the calling thread, so connectivity and
        // preferences are read at this moment, not at subscription.
        disposables.add(fetchTeachingSchedule(classID, monthSelected, subjectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyTeachingSchedule, createErrorConsumer(false)));
    }

    private void applyTeachingSchedule(TeachingScheduleDistributeLessonResponse response) throws Exception {
        getView().closeScreen();
        getView().showDistributeLessons(response);
    }

    /**
     * When offline, an ApiException with ERROR_NETWORK_NOT_AVAILABLE is returned before any
     * preference is read. Class, month and subject go out as decimal strings, in that order, after
     * user and school year.
     */
    private Observable<TeachingScheduleDistributeLessonResponse> fetchTeachingSchedule(long classID, int monthSelected, int subjectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userID = AppUtils.getPreferenceString("PREF_USER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        return apiService.getDistributeLesson(userID, schoolYearId, String.valueOf(classID), String.valueOf(monthSelected), String.valueOf(subjectId));
    }
}
