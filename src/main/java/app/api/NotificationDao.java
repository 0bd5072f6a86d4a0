package app.api;

import com.jalrolix.smas.model.MultiNotificationItem;

import java.util.List;

/**
 * Every read and update is filtered by userId. Inserted rows take their userId from each item.
 */
public interface NotificationDao {
    d9.j_2<List<MultiNotificationItem>> getNotifications(String userId);

    d9.j_2<Integer> countUnread(String userId);

    void markAsRead(String notificationId, String userId);

    void markAllAsRead(String userId);

    void insert(MultiNotificationItem... items);
}
