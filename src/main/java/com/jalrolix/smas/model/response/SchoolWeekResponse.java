/*
 * Gson maps the "data" object to a SchoolWeekData. It stays null if absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SchoolWeekData;

import com.google.gson.annotations.SerializedName;

public class SchoolWeekResponse extends BaseResponse {
	@SerializedName("data")
	private SchoolWeekData schoolWeekData;

	public SchoolWeekData getSchoolWeekData() {
		return schoolWeekData;
	}
	
}
