/*
 * Reads the reply's "data" object into a StudentAttendanceStatisticsData. It is null if the key is
 * absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentAttendanceStatisticsData;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatisticsResponse extends BaseResponse {
	@SerializedName("data")
	private StudentAttendanceStatisticsData data;

	public StudentAttendanceStatisticsData getData() {
		return data;
	}
}
