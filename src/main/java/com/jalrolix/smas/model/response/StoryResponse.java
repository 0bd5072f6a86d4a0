package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StoryData;

import q6.c_2;

/**
 * The no-argument constructor leaves data null; setData can fill it later.
 */
public class StoryResponse extends BaseResponse {
	public StoryResponse(StoryData data) {
		super();
		this.data = data;
	}

	public StoryResponse() {
		super();
	}

	@c_2("data")
	private StoryData data;

	public StoryData getData() {
		return data;
	}

	public void setData(StoryData data) {
		this.data = data;
	}
}
