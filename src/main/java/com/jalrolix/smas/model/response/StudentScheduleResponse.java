/*
 * Gson response that reads the JSON "data" object into a StudentScheduleList, beside the inherited
 * BaseResponse status fields.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentScheduleList;

import com.google.gson.annotations.SerializedName;

public class StudentScheduleResponse extends BaseResponse {
	/**
	 * The key is "data", and the field is studentScheduleList.
	 */
	@SerializedName("data")
	private StudentScheduleList studentScheduleList;

	public StudentScheduleList getStudentScheduleList() {
		return studentScheduleList;
	}

	
}
