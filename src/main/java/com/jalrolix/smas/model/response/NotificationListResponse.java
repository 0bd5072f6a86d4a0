/*
 * Gson maps the "data" object to a NotificationListData. It remains null when the reply lacks that
 * key.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.NotificationListData;

import com.google.gson.annotations.SerializedName;

public class NotificationListResponse extends BaseResponse {
	@SerializedName("data")
	private NotificationListData notificationListData;

	public NotificationListData getNotificationListData() {
		return notificationListData;
	}
}
