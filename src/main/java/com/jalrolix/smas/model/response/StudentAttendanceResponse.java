package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentAttendanceList;

import q6.c_2;

public class StudentAttendanceResponse extends BaseResponse {
	@c_2("data")
	private StudentAttendanceList studentAttendanceList;

	public StudentAttendanceList getStudentAttendanceList() {
		return studentAttendanceList;
	}
}
