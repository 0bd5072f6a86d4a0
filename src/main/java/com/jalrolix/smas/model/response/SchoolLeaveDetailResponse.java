/*
 * Maps the "data" object to one GetLeaveFormDetail. It stays null when absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.GetLeaveFormDetail;

import com.google.gson.annotations.SerializedName;

public class SchoolLeaveDetailResponse extends BaseResponse {
	@SerializedName("data")
	private GetLeaveFormDetail data;

	public GetLeaveFormDetail getData() {
		return data;
	}

}
