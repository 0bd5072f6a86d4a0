/*
 * Gson reads the "data" array into a List of StatisticalFilter. It is null when the key is
 * missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StatisticalFilter;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StatisticalFilterResponse extends BaseResponse {
	@SerializedName("data")
	private List<StatisticalFilter> data;

	public List<StatisticalFilter> getData() {
		return data;
	}


}
