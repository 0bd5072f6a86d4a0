/*
 * Reads the data array as an ArrayList of NotificationManagementNewsListClassData. The only
 * constructor takes such a list and stores that same reference. Later changes to the caller's list
 * therefore show through getData.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.NotificationManagementNewsListClassData;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class NotificationManagementNewsListClassResponse extends BaseResponse {
	@SerializedName("data")
	private ArrayList<NotificationManagementNewsListClassData> data;

	public NotificationManagementNewsListClassResponse(
			ArrayList<NotificationManagementNewsListClassData> data) {
		super();
		this.data = data;
	}

	public ArrayList<NotificationManagementNewsListClassData> getData() {
		return data;
	}

	public void setData(ArrayList<NotificationManagementNewsListClassData> data) {
		this.data = data;
	}

}
