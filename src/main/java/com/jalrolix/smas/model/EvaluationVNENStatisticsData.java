/*
 * Gson model for VNEN statistics: a list of detail entries from "details" plus the overall, female
 * and male counts. details starts as an empty list, so a response without that key yields an empty
 * list rather than null unless the JSON sets it to null explicitly; the full constructor stores
 * the given list as is.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EvaluationVNENStatisticsData {
	@SerializedName("details")
	private List<EvaluationVNENStatisticsDetail> details = new ArrayList<EvaluationVNENStatisticsDetail>();
	@SerializedName("total")
	private int total;
	@SerializedName("total_female")
	private int totalFemale;
	@SerializedName("total_male")
	private int totalMale;
	
	public EvaluationVNENStatisticsData() {
		super();
	}

	public EvaluationVNENStatisticsData(
			List<EvaluationVNENStatisticsDetail> details, int total,
			int totalFemale, int totalMale) {
		super();
		this.details = details;
		this.total = total;
		this.totalFemale = totalFemale;
		this.totalMale = totalMale;
	}

	public List<EvaluationVNENStatisticsDetail> getDetails() {
		return details;
	}

	public int getTotal() {
		return total;
	}

	public int getTotalFemale() {
		return totalFemale;
	}

	public int getTotalMale() {
		return totalMale;
	}
}
