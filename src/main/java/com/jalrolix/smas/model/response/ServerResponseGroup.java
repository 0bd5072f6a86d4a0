/*
 * Maps the "data" object to a DataGroup. It is null when absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.DataGroup;

import com.google.gson.annotations.SerializedName;

public class ServerResponseGroup extends BaseResponse {
	@SerializedName("data")
	private DataGroup dataGroup;

	public DataGroup getDataGroup() {
		return dataGroup;
	}

	

	
}
