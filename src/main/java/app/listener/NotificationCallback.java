/*
 * Declares one callback passing a position with its Notification.
 */
package app.listener;

import com.jalrolix.smas.model.Notification;

public interface NotificationCallback {
    void onNotificationSelected(int position, Notification notification);
}
