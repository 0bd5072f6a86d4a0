/*
 * Holds the "data" array as an ArrayList of StoryUserItem. Gson uses the empty constructor. The
 * other constructor and setData store the caller's list reference as is, so later changes to that
 * list show through getData.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StoryUserItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StoryUserResponse extends BaseResponse {
	public StoryUserResponse(ArrayList<StoryUserItem> data) {
		super();
		this.data = data;
	}

	public StoryUserResponse() {
	}

	@SerializedName("data")
	private ArrayList<StoryUserItem> data;

	public ArrayList<StoryUserItem> getData() {
		return data;
	}

	public void setData(ArrayList<StoryUserItem> data) {
		this.data = data;
	}
}
