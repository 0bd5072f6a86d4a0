/*
 * The data value arrives as a plain string. @Expose matters only when Gson is set to require it.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveListHealthResponse extends BaseResponse {
	@SerializedName("data")
	@Expose
	private String data;

	public String getData() {
		return data;
	}
	
}
