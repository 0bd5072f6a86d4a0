/*
 * Reads the data array as an ArrayList of NotificationManagementNewsListLimitData. Its only
 * constructor stores the caller's list reference as is, so changes made to that list afterwards
 * appear in getData.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.NotificationManagementNewsListLimitData;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class NotificationManagementNewsListLimitResponse extends BaseResponse {
	@SerializedName("data")
	private ArrayList<NotificationManagementNewsListLimitData> data;

	public NotificationManagementNewsListLimitResponse(
			ArrayList<NotificationManagementNewsListLimitData> data) {
		super();
		this.data = data;
	}

	public ArrayList<NotificationManagementNewsListLimitData> getData() {
		return data;
	}

	public void setData(
			ArrayList<NotificationManagementNewsListLimitData> data) {
		this.data = data;
	}
}
