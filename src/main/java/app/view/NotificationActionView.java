/*
 * Screen contract for notifications. It receives the full list response and, for an action on one
 * item, the response paired with that NotificationItem so the implementer knows which row it
 * concerns. It also has its own show and hide loading pair.
 */
package app.view;

import com.jalrolix.smas.model.NotificationItem;
import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.NotificationResponse;

public interface NotificationActionView extends BaseView {
    void showNotificationAction(BaseResponse data, NotificationItem item);
    void showNotificationLoading();
    void hideNotificationLoading();
    void showNotificationList(NotificationResponse data);
}
