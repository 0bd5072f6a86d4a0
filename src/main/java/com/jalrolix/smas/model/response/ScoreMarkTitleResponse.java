/*
 * Reads the "data" array as a List of ItemScoreMarkTitle. It is null when the key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemScoreMarkTitle;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ScoreMarkTitleResponse extends BaseResponse {
	@SerializedName("data")
	private List<ItemScoreMarkTitle> data;

	public List<ItemScoreMarkTitle> getData() {
		return data;
	}

}
