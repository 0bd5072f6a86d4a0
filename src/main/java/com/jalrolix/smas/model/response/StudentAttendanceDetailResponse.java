package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentAttendance;

import q6.c_2;

public class StudentAttendanceDetailResponse extends BaseResponse {
	@c_2("data")
	private StudentAttendance data;

	public StudentAttendance getData() {
		return data;
	}
	
}
