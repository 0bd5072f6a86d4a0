package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.TeachingScheduleClassResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.TeachingScheduleClassView;

import d9.j_2;

import g9.a_2;

public class TeachingSchedulePresenter extends Presenter<TeachingScheduleClassView> {

    public TeachingSchedulePresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Sends four prefs, including grade. The response is passed to the view without an isSuccess
     * check.
     */
    private j_2<TeachingScheduleClassResponse> fetchTeachingSchedule() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = AppUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        String gradeId = AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE");

        return apiService.getTeachingScheduleClass(userId, teacherId, schoolYearId, gradeId);
    }

    /**
     * hideClassScheduleLoading runs before the request, and showClassScheduleLoading runs when the
     * result arrives. Keep this pairing when changing either side.
     */
    private void onScheduleLoaded(TeachingScheduleClassResponse response) throws Exception {
        getView().showClassScheduleLoading();
        getView().showClassSchedule(response);
    }

    public void loadSchedule() {
        getView().hideClassScheduleLoading();
        disposables.a(fetchTeachingSchedule()
                .H(x9.a_2.c())
                .y(a_2.a())
                .E(this::onScheduleLoaded, createErrorConsumer(false)));
    }
}
