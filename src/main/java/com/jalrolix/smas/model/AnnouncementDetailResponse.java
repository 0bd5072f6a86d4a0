package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.c_2;

/**
 * Wraps a single NotificationItem under the data key. getData returns null if it was never set.
 */
public class AnnouncementDetailResponse extends BaseResponse {
    @c_2("data")
    private NotificationItem data;

    public NotificationItem getData() {
        return data;
    }
}
