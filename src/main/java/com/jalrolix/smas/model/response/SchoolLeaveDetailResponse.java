package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.GetLeaveFormDetail;

import q6.c_2;

public class SchoolLeaveDetailResponse extends BaseResponse {
	@c_2("data")
	private GetLeaveFormDetail data;

	public GetLeaveFormDetail getData() {
		return data;
	}

}
