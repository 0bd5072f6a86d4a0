/*
 * Maps the "data" object to a SemesterData. It is null when absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SemesterData;

import com.google.gson.annotations.SerializedName;

public class SemesterResponse extends BaseResponse {
	@SerializedName("data")
	private SemesterData data;

	public SemesterData getData() {
		return data;
	}
}
