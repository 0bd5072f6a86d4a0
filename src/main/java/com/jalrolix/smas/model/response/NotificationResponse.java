/*
 * Holds the "data" object as a NotificationManagementListData. Gson fills it, and setData can
 * replace it after parsing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.NotificationManagementListData;

import com.google.gson.annotations.SerializedName;

public class NotificationResponse extends BaseResponse {
	
	@SerializedName("data")
	private NotificationManagementListData data;

	public NotificationManagementListData getData() {
		return data;
	}

	public void setData(NotificationManagementListData data) {
		this.data = data;
	}
	
}
