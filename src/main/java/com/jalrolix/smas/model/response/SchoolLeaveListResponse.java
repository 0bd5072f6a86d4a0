/*
 * Gson reads the "data" object into an ItemSchoolLeaveListParent. It is null if missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemSchoolLeaveListParent;

import com.google.gson.annotations.SerializedName;

public class SchoolLeaveListResponse extends BaseResponse {
	@SerializedName("data")
	private ItemSchoolLeaveListParent data;

	public ItemSchoolLeaveListParent getData() {
		return data;
	}

}
