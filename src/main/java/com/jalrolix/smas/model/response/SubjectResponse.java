/*
 * Gson response that reads the JSON "data" object into a SubjectData and returns it from getData.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SubjectData;

import com.google.gson.annotations.SerializedName;

public class SubjectResponse extends BaseResponse{

	@SerializedName("data")
	private SubjectData data;

	public SubjectData getData() {
		return data;
	}
	
}
