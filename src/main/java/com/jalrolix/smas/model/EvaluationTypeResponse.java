/*
 * Gson response wrapper, extending BaseResponse, whose JSON "data" array is parsed into the list
 * of ItemEvaluationType entries returned by the getter.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EvaluationTypeResponse extends BaseResponse{
	public EvaluationTypeResponse(List<ItemEvaluationType> itemEvaluationTypes) {
		super();
		this.itemEvaluationTypes = itemEvaluationTypes;
	}

	public List<ItemEvaluationType> getItemEvaluationTypes() {
		return itemEvaluationTypes;
	}

	@SerializedName("data")
	private List<ItemEvaluationType> itemEvaluationTypes;
}
