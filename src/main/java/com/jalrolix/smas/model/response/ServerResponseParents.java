/*
 * Gson maps the "data" object to a DataClass. It is null when absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.DataClass;

import com.google.gson.annotations.SerializedName;

public class ServerResponseParents extends BaseResponse {
	@SerializedName("data")
	private DataClass dataClass;

	public DataClass getDataClass() {
		return dataClass;
	}
}
