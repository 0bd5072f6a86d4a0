package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ScoreListData;

import q6.c_2;

public class ScoreListResponse extends BaseResponse {
	@c_2("data")
	private ScoreListData data;

	public ScoreListData getData() {
		return data;
	}
	
}
