/*
 * Reads the "data" array as an ArrayList of StoryUserItem. getData returns that list, or null.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StoryUserItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StoryAvatarResponse extends BaseResponse {
	@SerializedName("data")
	private ArrayList<StoryUserItem> data;

	public ArrayList<StoryUserItem> getData() {
		return data;
	}
	
}
