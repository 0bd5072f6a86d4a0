/*
 * Reads data as a list of strings. getData returns that list itself.
 */
package com.jalrolix.smas.model.response;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class SaveStoryResponse extends BaseResponse {
	@SerializedName("data")
	private ArrayList<String> data;

	public ArrayList<String> getData() {
		return data;
	}
	
}
