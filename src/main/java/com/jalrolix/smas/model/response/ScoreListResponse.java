/*
 * Gson maps the "data" object to a ScoreListData. It is null if absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ScoreListData;

import com.google.gson.annotations.SerializedName;

public class ScoreListResponse extends BaseResponse {
	@SerializedName("data")
	private ScoreListData data;

	public ScoreListData getData() {
		return data;
	}
	
}
