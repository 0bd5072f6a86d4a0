package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.DataClass;

import q6.c_2;

public class ServerResponseParents extends BaseResponse {
	@c_2("data")
	private DataClass dataClass;

	public DataClass getDataClass() {
		return dataClass;
	}
}
