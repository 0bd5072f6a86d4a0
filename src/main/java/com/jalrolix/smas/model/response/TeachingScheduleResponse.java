/*
 * Gson response that reads "data" into a TeachingScheduleDayData and returns it from
 * getResponseData.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TeachingScheduleDayData;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleResponse extends BaseResponse {
	@SerializedName("data")
	private TeachingScheduleDayData data;

	public TeachingScheduleDayData getResponseData() {
		return data;
	}
	
}
