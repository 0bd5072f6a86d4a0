package app.presenter;

import app.api.ApiClient;
import app.api.ApiException;
import app.util.PrefUtils;
import app.view.NotificationActionView;
import com.jalrolix.smas.SMASApp;
import com.jalrolix.smas.model.NotificationItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.NotificationResponse;
import d9.j_2;
import g9.a_2;

import java.util.HashMap;
import java.util.Map;

public class NotificationPresenter extends BasePresenter<NotificationActionView> {
    public NotificationPresenter() {
        apiService = ApiClient.getSmasApi();
    }

    /**
     * The page number is sent as its decimal string. The whole response, successful or not, goes
     * to the view.
     */
    public void loadNotifications(int page) {
        getView().showLoading();
        disposables.a(requestNotifications(page)
                .H(x9.a_2.c())
                .y(a_2.a())
                .E(this::onNotificationsLoaded, createErrorConsumer(false)));
    }

    /**
     * The item is carried into the handler so the view knows which notification the result refers
     * to.
     */
    public void markAsRead(NotificationItem item) {
        getView().showProgress();
        disposables.a(requestMarkRead(item)
                .H(x9.a_2.c())
                .y(a_2.a())
                .E(baseResponse -> onMarkReadResult(item, baseResponse), createErrorConsumer(false)));
    }

    private void onNotificationsLoaded(NotificationResponse response) throws Exception {
        getView().hideLoading();
        getView().showNotifications(response);
    }

    private void onMarkReadResult(NotificationItem item, BaseResponse response) throws Exception {
        getView().closeScreen();
        getView().showMarkReadResult(response, item);
    }

    private j_2<NotificationResponse> requestNotifications(int page) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        final String userId = PrefUtils.getPreferenceString("PREF_USER_ID");
        final String year = PrefUtils.getPreferenceString("PREF_SCHOOLS_YEAR_ID");
        // Notifications are scoped by school year and supervising department as well as by user.
        final String supervisingDeptId = PrefUtils.getPreferenceString("PREF_SUPER_VISING_DEPT_ID");
        final String pageStr = String.valueOf(page);
        return apiService.getNotifications(userId, year, supervisingDeptId, pageStr);
    }

    private j_2<BaseResponse> requestMarkRead(NotificationItem item) {
        if (!SMASApp.getInstance().isNetworkConnected()) {
            return j_2.k(new ApiException("ERROR_NETWORK_NOT_AVAILABLE", null));
        }
        String userId = PrefUtils.getPreferenceString("PREF_USER_ID");
        String announceMentId = String.valueOf(item.getAnnouncementId());
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("announcement_id", announceMentId);
        return apiService.markNotificationRead(params);
    }
}
