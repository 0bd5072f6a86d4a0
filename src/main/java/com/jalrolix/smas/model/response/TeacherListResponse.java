/*
 * Gson response that reads the JSON "data" object into a TeachersList and returns it from getData.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TeachersList;

import com.google.gson.annotations.SerializedName;

public class TeacherListResponse extends BaseResponse {

	@SerializedName("data")
	private TeachersList data;

	public TeachersList getData() {
		return data;
	}

	
}
