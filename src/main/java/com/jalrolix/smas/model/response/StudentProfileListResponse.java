/*
 * Gson response whose JSON "data" array becomes a list of Student profiles, exposed through
 * getLstStudentProfile.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.Student;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentProfileListResponse extends BaseResponse {
	/**
	 * Stays null when "data" is missing; an empty JSON array gives an empty list.
	 */
	@SerializedName("data")
	private List<Student> lstStudentProfile;

	public List<Student> getLstStudentProfile() {
		return lstStudentProfile;
	}
	
}
