package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.NotificationManagementNewsListLimitResponse;

import app.util.AppUtils;

import d9.j_2;

import g9.a_2;

import app.api.ApiClient;
import app.api.ApiException;

import app.view.NewsLimitView;

/**
 * Loads the limited news list for the stored user.
 */
public class NewsListPresenter extends BasePresenter<NewsLimitView> {

    public NewsListPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private j_2<NotificationManagementNewsListLimitResponse> buildNewsListRequest() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            // Offline calls return early with ERROR_NETWORK_NOT_AVAILABLE, so the user id
            // preference is never read.
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        String userIdPref = AppUtils.getPreferenceString("PREF_USER_ID");
        return apiService.getNewsListLimit(userIdPref);
    }

    private void showNewsList(NotificationManagementNewsListLimitResponse response) throws Exception {
        getView().showNewsLimit(response);
    }

    public void loadNewsList() {
        disposables.a(buildNewsListRequest().H(x9.a_2.c())
                .y(a_2.a())
                .E(response -> showNewsList(response),
                        createErrorConsumer(false)));
    }
}
