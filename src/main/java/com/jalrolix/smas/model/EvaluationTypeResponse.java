package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import q6.JsonKey;

public class EvaluationTypeResponse extends BaseResponse{
	public EvaluationTypeResponse(List<ItemEvaluationType> itemEvaluationTypes) {
		super();
		this.itemEvaluationTypes = itemEvaluationTypes;
	}

	public List<ItemEvaluationType> getItemEvaluationTypes() {
		return itemEvaluationTypes;
	}

	/**
	 * The response's "data" array binds here. There is no setter, only the constructor.
	 */
	@JsonKey("data")
	private List<ItemEvaluationType> itemEvaluationTypes;
}
