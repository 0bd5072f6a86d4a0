/*
 * Reads the "data" array as an ArrayList of ChartDepartmentItem. The getter returns that list
 * itself, or null when the key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.chart.ChartDepartmentItem;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StatisticalDetailResponse extends BaseResponse {
	@SerializedName("data")
	private ArrayList<ChartDepartmentItem> departmentItemList;

	public ArrayList<ChartDepartmentItem> getDepartmentItemList() {
		return departmentItemList;
	}
	
}
