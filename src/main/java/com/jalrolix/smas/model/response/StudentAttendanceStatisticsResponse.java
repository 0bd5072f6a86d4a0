package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentAttendanceStatisticsData;

import q6.c_2;

public class StudentAttendanceStatisticsResponse extends BaseResponse {
	@c_2("data")
	private StudentAttendanceStatisticsData data;

	public StudentAttendanceStatisticsData getData() {
		return data;
	}
}
