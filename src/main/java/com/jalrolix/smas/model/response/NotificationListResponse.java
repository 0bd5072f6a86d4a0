package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.NotificationListData;

import q6.c_2;

public class NotificationListResponse extends BaseResponse {
	@c_2("data")
	private NotificationListData notificationListData;

	public NotificationListData getNotificationListData() {
		return notificationListData;
	}
}
