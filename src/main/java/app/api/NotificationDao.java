/*
 * Declares notification storage for one user: two reactive queries, one for the list and one for
 * the unread count, plus synchronous writes for saving items and marking them read.
 */
package app.api;

import com.jalrolix.smas.model.MultiNotificationItem;

import java.util.List;

public interface NotificationDao {
    io.reactivex.Observable<List<MultiNotificationItem>> findByUserId(String userId);

    io.reactivex.Observable<Integer> getUnreadCount(String userId);

    void insert(String notificationId, String userId);

    void delete(String userId);

    void insert(MultiNotificationItem... items);
}
