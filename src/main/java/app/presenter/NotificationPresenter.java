/*
 * Loads pages of notifications and marks single notifications as read for a
 * NotificationActionView. Each action checks connectivity, builds its request from stored
 * preference strings, runs it on the io scheduler and reports back on the main thread. The
 * subscription is kept in the inherited disposables. Replies are passed to the view as they
 * arrive; neither handler checks the success flag.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.AppUtils;
import app.view.NotificationActionView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.NotificationItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.NotificationResponse;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;

public class NotificationPresenter extends BasePresenter<NotificationActionView> {
    public NotificationPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * Uses the notification-specific loading indicator rather than showProgress; the page number
     * is sent as text.
     */
    public void loadNotifications(int page) {
        getView().showNotificationLoading();
        disposables.add(requestNotifications(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNotificationsLoaded, createErrorConsumer(false)));
    }

    /**
     * Marks the item read on the server by its announcement id; the item is handed back to the
     * view together with the reply.
     */
    public void removeNotification(NotificationItem item) {
        getView().showProgress();
        disposables.add(requestMarkRead(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponse -> onMarkReadResult(item, baseResponse), createErrorConsumer(false)));
    }

    private void onNotificationsLoaded(NotificationResponse response) throws Exception {
        getView().hideNotificationLoading();
        getView().showNotificationList(response);
    }

    private void onMarkReadResult(NotificationItem item, BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().showNotificationAction(response, item);
    }

    /**
     * Offline, the call is skipped and an ApiException with code ERROR_NETWORK_NOT_AVAILABLE is
     * emitted instead. Otherwise user, year, supervising department and page are sent as four
     * strings.
     */
    private Observable<NotificationResponse> requestNotifications(int page) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        final String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        final String year = AppUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        final String supervisingDeptId = AppUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID");
        final String pageStr = String.valueOf(page);
        return apiService.getNotifications(userId, year, supervisingDeptId, pageStr);
    }

    private Observable<BaseResponse> requestMarkRead(NotificationItem item) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return Observable.error(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = AppUtils.getPreferenceString("PREF_USER_ID");
        String announceMentId = String.valueOf(item.getAnnouncementId());
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("announcement_id", announceMentId);
        return apiService.markNotificationRead(params);
    }
}
