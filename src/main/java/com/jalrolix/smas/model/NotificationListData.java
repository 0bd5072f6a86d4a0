/*
 * Holds the notifications list and its total_items count as read by Gson. There are no setters,
 * and totalItems stays 0 when its key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class NotificationListData {

    @SerializedName("notifications")
    private List<Notification> notificationList;

    @SerializedName("total_items")
    private int totalItems;

    public List<Notification> getNotificationList() {
        return notificationList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
