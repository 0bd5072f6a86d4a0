/*
 * Fetches a limited news list for the stored user and hands the raw response to a NewsLimitView.
 * loadNewsList subscribes on the io scheduler, observes on the main thread and keeps the
 * subscription in disposables. When offline, the builder yields an ApiException error without
 * calling the API. No isSuccess check is made, so the view receives every reply, whatever its
 * status.
 */
package app.presenter;

import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.response.NotificationManagementNewsListLimitResponse;

import app.util.AppUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.api.ApiClient;
import app.api.ApiException;

import app.view.NewsLimitView;
import io.reactivex.schedulers.Schedulers;

public class NewsListPresenter extends BasePresenter<NewsLimitView> {

    public NewsListPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    private Observable<NotificationManagementNewsListLimitResponse> buildNewsListRequest() {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }

        // The user id is read each time the request is built, so a changed preference takes effect
        // on the next load.
        String userIdPref = AppUtils.getPreferenceString("PREF_USER_ID");
        return apiService.getNewsListLimit(userIdPref);
    }

    private void showNewsList(NotificationManagementNewsListLimitResponse response) throws Exception {
        getView().showNewsLimit(response);
    }

    public void loadNewsList() {
        disposables.add(buildNewsListRequest().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showNewsList(response),
                        createErrorConsumer(false)));
    }
}
