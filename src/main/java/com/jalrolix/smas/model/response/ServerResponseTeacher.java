/*
 * Maps the reply's "data" object to a DataTeacher. It stays null if the key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.DataTeacher;

import com.google.gson.annotations.SerializedName;

public class ServerResponseTeacher extends BaseResponse {

	@SerializedName("data")
	private DataTeacher dataTeacher;

	public DataTeacher getDataTeacher() {
		return dataTeacher;
	}


}
