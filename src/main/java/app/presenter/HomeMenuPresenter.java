package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.HomeListMenuResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;

import d9.j_2;

import app.view.HomeMenuView;

import x9.a_2;

/**
 * Loads the home menu for the logged-in teacher.
 */
public class HomeMenuPresenter extends BasePresenter<HomeMenuView> {
    public HomeMenuPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private j_2<HomeListMenuResponse> buildHomeMenuObservable() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        // Arguments are positional: user, teacher, school year, grade. The response's success flag
        // is not checked.
        return apiService.getHomeListMenu(AppUtils.getPreferenceString("PREF_USER_ID"), AppUtils.getPreferenceString("PREF_TEACHER_ID"), AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"), AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
    }

    private void showHomeMenu(HomeListMenuResponse homeListMenuResponse) throws Exception {
        // Unlike the other handlers, this does not call closeScreen.
        getView().showHomeMenu(homeListMenuResponse);
    }

    public void loadHomeMenu() {
        // The builder does not chain H, so a_2.c() is chained here.
        disposables.a(buildHomeMenuObservable().H(a_2.c()).y(g9.a_2.a()).E(homeListMenuResponse -> showHomeMenu(homeListMenuResponse), createErrorConsumerWithFlags(false, true)));
    }
}
