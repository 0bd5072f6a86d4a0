package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StatisticalFilter;

import java.util.List;

import q6.c_2;

public class StatisticalFilterResponse extends BaseResponse {
	@c_2("data")
	private List<StatisticalFilter> data;

	public List<StatisticalFilter> getData() {
		return data;
	}


}
