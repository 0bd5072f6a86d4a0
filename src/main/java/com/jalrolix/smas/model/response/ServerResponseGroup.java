package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.DataGroup;

import q6.c_2;

public class ServerResponseGroup extends BaseResponse {
	@c_2("data")
	private DataGroup dataGroup;

	public DataGroup getDataGroup() {
		return dataGroup;
	}

	

	
}
