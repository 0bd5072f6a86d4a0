package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.ScoreListChooseClassResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.PrefUtils;
import app.view.ScoreChooseClassView;

import d9.j_2;

import g9.a_2;

/**
 * Loads the class choices for score lists, scoped to the signed-in teacher and school year.
 */
public class ChooseClassPresenter extends BasePresenter<ScoreChooseClassView> {

    public ChooseClassPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    private j_2<ScoreListChooseClassResponse> fetchChooseClassData() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            // When offline, the ApiException is returned and no preferences are read.
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = PrefUtils.getPreferenceString("PREF_USER_ID");
        String teacherId = PrefUtils.getPreferenceString("PREF_TEACHER_ID");
        String schoolYearId = PrefUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // The arguments are passed in the order user id, teacher id, school year id.
        return apiService.getScoreListChooseClass(userId, teacherId, schoolYearId);
    }

    private void handleChooseClassResponse(ScoreListChooseClassResponse response) throws Exception {
        getView().showChooseClassLoading();
        getView().showChooseClass(response);
    }

    public void loadChooseClass() {
        getView().hideChooseClassLoading();
        disposables.a(fetchChooseClassData()
                .H(x9.a_2.c())
                .y(a_2.a())
                .E(r -> {
                    handleChooseClassResponse(r);
                }, createErrorConsumer(false)));
    }
}
