/*
 * Gson maps the "data" object to a StudentAttendanceList. The getter returns it, or null when the
 * key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentAttendanceList;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceResponse extends BaseResponse {
	@SerializedName("data")
	private StudentAttendanceList studentAttendanceList;

	public StudentAttendanceList getStudentAttendanceList() {
		return studentAttendanceList;
	}
}
