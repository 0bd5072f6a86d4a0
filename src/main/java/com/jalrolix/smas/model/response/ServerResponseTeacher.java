package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.DataTeacher;

import q6.c_2;

public class ServerResponseTeacher extends BaseResponse {

	@c_2("data")
	private DataTeacher dataTeacher;

	public DataTeacher getDataTeacher() {
		return dataTeacher;
	}


}
