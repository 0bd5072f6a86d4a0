/*
 * Gson response that reads the JSON "data" object into a StudentPenaltyList and returns it from
 * getData.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentPenaltyList;

import com.google.gson.annotations.SerializedName;

public class ViolateStudentPenaltyListResponse extends BaseResponse {
	@SerializedName("data")
	private StudentPenaltyList data;

	public StudentPenaltyList getData() {
		return data;
	}

}
