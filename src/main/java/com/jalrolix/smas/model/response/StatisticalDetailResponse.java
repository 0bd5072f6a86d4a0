package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.chart.ChartDepartmentItem;

import java.util.ArrayList;

import q6.c_2;

public class StatisticalDetailResponse extends BaseResponse {
	@c_2("data")
	private ArrayList<ChartDepartmentItem> departmentItemList;

	public ArrayList<ChartDepartmentItem> getDepartmentItemList() {
		return departmentItemList;
	}
	
}
