/*
 * Gson response for a teacher timetable, which reads "data2" into a TeacherTimeTableList, the type
 * StudentTimetableResponse reads from "data".
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TeacherTimeTableList;

import com.google.gson.annotations.SerializedName;

public class TeacherTimetableResponse extends BaseResponse {
	@SerializedName("data2")
	private TeacherTimeTableList teacherScheduleList;

	public TeacherTimeTableList getTeacherScheduleList() {
		return teacherScheduleList;
	}

	
	
}
