/*
 * Gson response for a student timetable, which reads the "data" object into the same
 * TeacherTimeTableList type that TeacherTimetableResponse uses.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TeacherTimeTableList;

import com.google.gson.annotations.SerializedName;

public class StudentTimetableResponse extends BaseResponse {
	/**
	 * The key is "data", while TeacherTimetableResponse reads "data2" into this type.
	 */
	@SerializedName("data")
	private TeacherTimeTableList teacherScheduleList;

	public TeacherTimeTableList getTeacherScheduleList() {
		return teacherScheduleList;
	}

	
	
}
