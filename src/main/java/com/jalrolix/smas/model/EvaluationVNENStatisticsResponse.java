package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.JsonKey;

public class EvaluationVNENStatisticsResponse extends BaseResponse {
	/**
	 * getData returns null until this field is filled.
	 */
	@JsonKey("data")
	EvaluationVNENStatisticsData data;

	public EvaluationVNENStatisticsData getData() {
		return data;
	}
}
