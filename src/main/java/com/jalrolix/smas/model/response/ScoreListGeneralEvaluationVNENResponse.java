/*
 * Maps the reply's "data" object to an EvaluationGeneralDataVNEN. It stays null when the key is
 * missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.EvaluationGeneralDataVNEN;

import com.google.gson.annotations.SerializedName;

public class ScoreListGeneralEvaluationVNENResponse extends BaseResponse {
	
	@SerializedName("data")
	private EvaluationGeneralDataVNEN dataList;

	public EvaluationGeneralDataVNEN getDataList() {
		return dataList;
	}

}
