package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.EvaluationDataVNEN;

import q6.c_2;

public class ScoreListEvaluationVNENResponese extends BaseResponse {
	@c_2("data")
	private EvaluationDataVNEN dataList;

	public EvaluationDataVNEN getDataList() {
		return dataList;
	}
}
