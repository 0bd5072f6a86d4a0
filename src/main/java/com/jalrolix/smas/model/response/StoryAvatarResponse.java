package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StoryUserItem;

import java.util.ArrayList;

import q6.c_2;

public class StoryAvatarResponse extends BaseResponse {
	@c_2("data")
	private ArrayList<StoryUserItem> data;

	public ArrayList<StoryUserItem> getData() {
		return data;
	}
	
}
