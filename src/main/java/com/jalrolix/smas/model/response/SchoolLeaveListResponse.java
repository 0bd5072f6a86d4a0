package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemSchoolLeaveListParent;

import q6.c_2;

public class SchoolLeaveListResponse extends BaseResponse {
	@c_2("data")
	private ItemSchoolLeaveListParent data;

	public ItemSchoolLeaveListParent getData() {
		return data;
	}

}
