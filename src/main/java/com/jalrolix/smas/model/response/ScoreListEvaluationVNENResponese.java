/*
 * Gson reads the "data" object into an EvaluationDataVNEN. getDataList returns it, or null.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.EvaluationDataVNEN;

import com.google.gson.annotations.SerializedName;

public class ScoreListEvaluationVNENResponese extends BaseResponse {
	@SerializedName("data")
	private EvaluationDataVNEN dataList;

	public EvaluationDataVNEN getDataList() {
		return dataList;
	}
}
