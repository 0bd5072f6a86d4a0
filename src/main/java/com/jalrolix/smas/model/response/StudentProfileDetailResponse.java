/*
 * Gson response for one student's profile, split into four lists of detail items, each filled from
 * its own JSON key, plus two image strings.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentProfileDetailItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentProfileDetailResponse extends BaseResponse {
	/**
	 * Each list stays null, not empty, when its key is missing from the JSON.
	 */
	@SerializedName("general_info")
	private List<StudentProfileDetailItem> generalInfo;

	@SerializedName("family_info")
	private List<StudentProfileDetailItem> familyInfo;

	@SerializedName("personal_info")
	private List<StudentProfileDetailItem> personalInfo;

	/**
	 * Read from the "young_psychology" key, so the JSON key differs from the field and getter
	 * names.
	 */
	@SerializedName("young_psychology")
	private List<StudentProfileDetailItem> psychologyInfo;
	
	/**
	 * Raw "image" value, held apart from the "image_url" value below.
	 */
	@SerializedName("image")
	private String image;
	
	@SerializedName("image_url")
	private String imageUrl;

	public List<StudentProfileDetailItem> getFamilyInfo() {
		return familyInfo;
	}

	public List<StudentProfileDetailItem> getGeneralInfo() {
		return generalInfo;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public List<StudentProfileDetailItem> getPersonalInfo() {
		return personalInfo;
	}

	public List<StudentProfileDetailItem> getPsychologyInfo() {
		return psychologyInfo;
	}
	
	
	
}
