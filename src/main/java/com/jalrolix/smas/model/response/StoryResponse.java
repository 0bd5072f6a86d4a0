/*
 * Wraps one StoryData under the data key. Gson uses the empty constructor, while the one-argument
 * constructor and setData let code set the value directly.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StoryData;

import com.google.gson.annotations.SerializedName;

public class StoryResponse extends BaseResponse {
	public StoryResponse(StoryData data) {
		super();
		this.data = data;
	}

	public StoryResponse() {
		super();
	}

	@SerializedName("data")
	private StoryData data;

	public StoryData getData() {
		return data;
	}

	public void setData(StoryData data) {
		this.data = data;
	}
}
