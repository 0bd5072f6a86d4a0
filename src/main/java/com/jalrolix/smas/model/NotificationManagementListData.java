/*
 * Gson fills both fields from total_pages and items. A reply without items leaves the list null,
 * so callers must check it before iterating.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * One page of announcements with the number of pages, in the shape of StoryData.
 */
public class NotificationManagementListData {

    @SerializedName("total_pages")
    private int totalPages;

    @SerializedName("items")
    private ArrayList<NotificationItem> notificationItems;

    public int getTotalPages() {
        return totalPages;
    }

    public ArrayList<NotificationItem> getNotificationItems() {
        return notificationItems;
    }
}
