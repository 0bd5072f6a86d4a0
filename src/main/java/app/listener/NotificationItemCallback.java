/*
 * Declares one callback that hands over a MultiNotificationItem.
 */
package app.listener;

import com.jalrolix.smas.model.MultiNotificationItem;

public interface NotificationItemCallback {
    void onNotificationItemSelected(MultiNotificationItem item);
}
