/*
 * Adds to BaseResponse the "data" object, parsed into one NotificationItem, which stays null when
 * the key is absent.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class AnnouncementDetailResponse extends BaseResponse {
    @SerializedName("data")
    private NotificationItem data;

    public NotificationItem getData() {
        return data;
    }
}
