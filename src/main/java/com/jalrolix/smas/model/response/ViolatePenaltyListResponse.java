/*
 * Gson response that maps the JSON "data" object onto a PenaltyItemList, returned unchanged by
 * getData.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.PenaltyItemList;

import com.google.gson.annotations.SerializedName;

public class ViolatePenaltyListResponse extends BaseResponse {
	@SerializedName("data")
	private PenaltyItemList data;

	public PenaltyItemList getData() {
		return data;
	}

}
