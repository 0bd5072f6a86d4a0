/*
 * Maps the "data" object to one StudentAttendance. It stays null when absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentAttendance;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceDetailResponse extends BaseResponse {
	@SerializedName("data")
	private StudentAttendance data;

	public StudentAttendance getData() {
		return data;
	}
	
}
