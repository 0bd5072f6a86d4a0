package com.jalrolix.smas.model.response;

import q6.a_2;
import q6.c_2;

public class SaveListHealthResponse extends BaseResponse {
	@c_2("data")
	@a_2
	private String data;

	public String getData() {
		return data;
	}
	
}
