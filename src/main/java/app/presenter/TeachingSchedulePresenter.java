/*
 * Fetches the class teaching schedule for the user, teacher, school year and grade stored in
 * preferences. It passes the reply to the view on the main thread, and failures, the offline case
 * included, go to createErrorConsumer(false).
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.TeachingScheduleClassResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.TeachingScheduleClassView;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TeachingSchedulePresenter extends BasePresenter<TeachingScheduleClassView> {

    public TeachingSchedulePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<TeachingScheduleClassResponse> fetchTeachingSchedule() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String gradeId = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");

        // No scheduler is applied here; loadSchedule adds subscribeOn(io()) for the request and
        // observes on the main thread.
        return apiService.getTeachingScheduleClass(userId, teacherId, schoolYearId, gradeId);
    }

    private void onScheduleLoaded(TeachingScheduleClassResponse response) throws Exception {
        getView().showClassScheduleLoading();
        getView().showClassSchedule(response);
    }

    public void loadSchedule() {
        // The view gets hideClassScheduleLoading() before the request is built, then
        // showClassScheduleLoading() and showClassSchedule() in that order once a reply arrives.
        getView().hideClassScheduleLoading();
        disposables.add(fetchTeachingSchedule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onScheduleLoaded, createErrorConsumer(false)));
    }
}
