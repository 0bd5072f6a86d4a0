/*
 * Gson response for one teacher or staff member's details, grouped into six lists of
 * TeacherAndStaffInfoDetailItem, each filled from its own JSON key; the getters return the lists
 * exactly as they were parsed.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TeacherAndStaffInfoDetailItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeacherAndStaffInfoDetailResponse extends BaseResponse
{
	/**
	 * The key is "general_information", not "general_info" as in StudentProfileDetailResponse.
	 */
	@SerializedName("general_information")
	private List<TeacherAndStaffInfoDetailItem> generalInfo;
	
	@SerializedName("salary")
	private List<TeacherAndStaffInfoDetailItem> salary;
	
	@SerializedName("work_location")
	private List<TeacherAndStaffInfoDetailItem> workLocation;
	
	@SerializedName("training")
	private List<TeacherAndStaffInfoDetailItem> training;
	
	@SerializedName("evaluation")
	private List<TeacherAndStaffInfoDetailItem> evaluation;
	
	/**
	 * Any list whose key is absent stays null, so callers must check each list on its own.
	 */
	@SerializedName("other")
	private List<TeacherAndStaffInfoDetailItem> other;

	public List<TeacherAndStaffInfoDetailItem> getEvaluation() {
		return evaluation;
	}

	public List<TeacherAndStaffInfoDetailItem> getGeneralInfo() {
		return generalInfo;
	}

	public List<TeacherAndStaffInfoDetailItem> getOther() {
		return other;
	}

	public List<TeacherAndStaffInfoDetailItem> getSalary() {
		return salary;
	}

	public List<TeacherAndStaffInfoDetailItem> getTraining() {
		return training;
	}

	public List<TeacherAndStaffInfoDetailItem> getWorkLocation() {
		return workLocation;
	}
	
}
