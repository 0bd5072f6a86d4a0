/*
 * Gson response for a teacher schedule, which maps the JSON key "data2" onto a
 * TeacherScheduleList.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TeacherScheduleList;

import com.google.gson.annotations.SerializedName;

public class TeacherScheduleResponse extends BaseResponse {
	/**
	 * The key is "data2", so a payload that only carries "data" leaves this field null.
	 */
	@SerializedName("data2")
	private TeacherScheduleList teacherScheduleList;

	public TeacherScheduleList getTeacherScheduleList() {
		return teacherScheduleList;
	}

	
}
