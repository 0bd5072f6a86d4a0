/*
 * Gson response wrapper that reads the JSON "data" object into a StudentAttendanceType, next to
 * the status fields inherited from BaseResponse.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentAttendanceType;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceTypeResponse extends BaseResponse {
	
	/**
	 * Gson leaves this null when the "data" key is absent.
	 */
	@SerializedName("data")
	private StudentAttendanceType data;

	public StudentAttendanceType getData() {
		return data;
	}

	
	
}
