package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SchoolWeekData;

import q6.c_2;

public class SchoolWeekResponse extends BaseResponse {
	@c_2("data")
	private SchoolWeekData schoolWeekData;

	public SchoolWeekData getSchoolWeekData() {
		return schoolWeekData;
	}
	
}
