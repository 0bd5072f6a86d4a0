package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.NotificationManagementListData;

import q6.c_2;

/**
 * Holds one NotificationManagementListData, which setData can replace after construction.
 */
public class NotificationResponse extends BaseResponse {
	
	@c_2("data")
	private NotificationManagementListData data;

	public NotificationManagementListData getData() {
		return data;
	}

	public void setData(NotificationManagementListData data) {
		this.data = data;
	}
	
}
