package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemScoreMarkTitle;

import java.util.List;

import q6.c_2;

public class ScoreMarkTitleResponse extends BaseResponse {
	@c_2("data")
	private List<ItemScoreMarkTitle> data;

	public List<ItemScoreMarkTitle> getData() {
		return data;
	}

}
