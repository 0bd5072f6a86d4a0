package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.EvaluationGeneralDataVNEN;

import q6.c_2;

public class ScoreListGeneralEvaluationVNENResponse extends BaseResponse {
	
	@c_2("data")
	private EvaluationGeneralDataVNEN dataList;

	public EvaluationGeneralDataVNEN getDataList() {
		return dataList;
	}

}
