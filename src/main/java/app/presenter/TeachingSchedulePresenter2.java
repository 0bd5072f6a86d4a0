package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.TeachingScheduleDistributeLessonResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.PrefUtils;
import app.view.DistributeLessonView;

import d9.j_2;

import g9.a_2;

/**
 * Loads the lesson distribution for a class, month and subject.
 */
public class TeachingSchedulePresenter2 extends BasePresenter<DistributeLessonView> {

    public TeachingSchedulePresenter2() {
        apiService = ApiClient.getSmasApi();
    }


    public void loadTeachingSchedule(long classID, int monthSelected, int subjectId) {
        getView().dismissDialog2();
        disposables.a(fetchTeachingSchedule(classID, monthSelected, subjectId)
                .H(x9.a_2.c())
                .y(a_2.a())
                .E(this::applyTeachingSchedule, createErrorConsumer(false)));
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
    private j_2<TeachingScheduleDistributeLessonResponse> fetchTeachingSchedule(long classID, int monthSelected, int subjectId) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userID = PrefUtils.getPreferenceString("PREF_USER_ID");
        String schoolYearId = PrefUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        return apiService.getDistributeLesson(userID, schoolYearId, String.valueOf(classID), String.valueOf(monthSelected), String.valueOf(subjectId));
    }
}
