package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.ClassConductResponse;

import app.api.ApiClient;
import app.api.ApiException;
import util.PrefUtils;
import app.view.ClassConductView;

import d9.j_2;

import g9.a_2;

public class ClassConductPresenter extends BasePresenter<ClassConductView> {

    public ClassConductPresenter() {
        this.apiService = ApiClient.getSmasApi();
    }

    /**
     * Ids are passed positionally: user, teacher, school year, grade. Swapping them changes the
     * query without any error.
     */
    private j_2<ClassConductResponse> requestClassConduct() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        return this.apiService.M2(PrefUtils.getPreferenceString("PREF_USER_ID"), PrefUtils.getPreferenceString("PREF_TEACHER_ID"), PrefUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"), PrefUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
    }

    private void onClassConductLoaded(ClassConductResponse classConductResponse) throws Exception {
        ((ClassConductView) getView()).showConductLoading();
        ((ClassConductView) getView()).showClassConduct(classConductResponse);
    }

    /**
     * hideConductLoading runs before the request. showConductLoading runs when the result arrives,
     * before the data is shown.
     */
    public void loadClassConduct() {
        ((ClassConductView) getView()).hideConductLoading();
        this.disposables.a(requestClassConduct().H(x9.a_2.c()).y(a_2.a()).E(response -> onClassConductLoaded(response), createErrorConsumer(false)));
    }
}
