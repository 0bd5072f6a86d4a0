/*
 * Gson response whose "data" object becomes an EvaluationVNENStatisticsData; it stays null when
 * the key is absent.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class EvaluationVNENStatisticsResponse extends BaseResponse {
	@SerializedName("data")
	EvaluationVNENStatisticsData data;

	public EvaluationVNENStatisticsData getData() {
		return data;
	}
}
