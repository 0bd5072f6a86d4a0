/*
 * Gson response that reads one Penalty from the JSON "data" object and returns it from getData.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.Penalty;

import com.google.gson.annotations.SerializedName;

public class ViolateGroupPenaltyResponse extends BaseResponse {
	@SerializedName("data")
	private Penalty data;

	public Penalty getData() {
		return data;
	}

}
