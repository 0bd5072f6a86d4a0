package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SemesterData;

import q6.c_2;

public class SemesterResponse extends BaseResponse {
	@c_2("data")
	private SemesterData data;

	public SemesterData getData() {
		return data;
	}
}
