/*
 * Maps the "data" object to a DataList. It is null when absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.DataList;

import com.google.gson.annotations.SerializedName;

public class ScoreGeneralListResponse extends BaseResponse {
	@SerializedName("data")
	private DataList dataList;

	public DataList getDataList() {
		return dataList;
	}

}
