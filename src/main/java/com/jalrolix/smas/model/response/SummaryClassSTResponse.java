/*
 * Gson response that maps the JSON "data" object onto a ScoreList, exposed through getScoreList.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ScoreList;

import com.google.gson.annotations.SerializedName;

public class SummaryClassSTResponse extends BaseResponse {

	@SerializedName("data")
	private ScoreList scoreList;

	public ScoreList getScoreList() {
		return scoreList;
	}
	
	
}
