/*
 * Gson response for a teacher and staff search, holding one list of matches and a separate total
 * count.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TeacherAndStaffSearchItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeacherAndStaffResponse extends BaseResponse {
	/**
	 * A primitive int, so it is 0 when "total_items" is missing; nothing here ties it to the
	 * list's size.
	 */
	@SerializedName("total_items")
	private int totalItems;

	@SerializedName("data")
	private List<TeacherAndStaffSearchItem> teacherAndStaffSearchItems;

	public List<TeacherAndStaffSearchItem> getTeacherAndStaffSearchItems() {
		return teacherAndStaffSearchItems;
	}

	public int getTotalItems() {
		return totalItems;
	}

}
