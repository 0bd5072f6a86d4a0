package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class NotificationListData {

    /**
     * Holds the notifications together with a separate total_items count; neither has a setter.
     */
    @c_2("notifications")
    private List<Notification> notificationList;

    @c_2("total_items")
    private int totalItems;

    public List<Notification> getNotificationList() {
        return notificationList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
