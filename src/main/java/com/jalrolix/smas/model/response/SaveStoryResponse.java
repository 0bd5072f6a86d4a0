package com.jalrolix.smas.model.response;

import java.util.ArrayList;

import q6.c_2;

/**
 * The payload is a list of plain Strings, not model objects.
 */
public class SaveStoryResponse extends BaseResponse {
	@c_2("data")
	private ArrayList<String> data;

	public ArrayList<String> getData() {
		return data;
	}
	
}
