/*
 * Fetches the home menu for the stored user, teacher, school year and grade, and passes it to a
 * HomeMenuView. The builder checks connectivity and calls the API directly. loadHomeMenu chains
 * the io scheduler and main-thread delivery and adds the subscription to the inherited
 * disposables. Errors, including the offline case, go to createErrorConsumerWithFlags(false,
 * true).
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.HomeListMenuResponse;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;

import io.reactivex.Observable;

import app.view.HomeMenuView;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeMenuPresenter extends BasePresenter<HomeMenuView> {
    public HomeMenuPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * The four values are read from preferences each time the menu is requested. No success check
     * is chained, so a failed response reaches showHomeMenu.
     */
    private Observable<HomeListMenuResponse> buildHomeMenuObservable() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        return apiService.getMenuList(AppUtils.getPreferenceString("PREF_USER_ID"), AppUtils.getPreferenceString("PREF_TEACHER_ID"), AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID"), AppUtils.getPreferenceString("PREF_SCHOOLS_GRADE"));
    }

    /**
     * No closeScreen call is made here, unlike most show methods in these presenters.
     */
    private void showHomeMenu(HomeListMenuResponse homeListMenuResponse) throws Exception {
        getView().showHomeMenu(homeListMenuResponse);
    }

    public void loadHomeMenu() {
        // The builder does not chain subscribeOn, so Schedulers.io() is chained here.
        disposables.add(buildHomeMenuObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(homeListMenuResponse -> showHomeMenu(homeListMenuResponse), createErrorConsumerWithFlags(false, true)));
    }
}
