/*
 * Leave form detail as Gson reads it from JSON: requester, dates, status, submitted sections and
 * exchange content. @Parcel lets GetLeaveFormDetail$$Parcelable copy it across a Parcel by
 * reflecting on these fields by name, so renaming a field breaks those string lookups unless both
 * change together. Only getters exist; values come from Gson or from that reflection.
 */
package com.jalrolix.smas.model;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class GetLeaveFormDetail implements Serializable {

	@SerializedName("requester")
	private String requester;

	@SerializedName("requester_role")
	private String requesterRole;

	@SerializedName("off_to")
	private String offTo;

	/**
	 * The JSON key is_student_written lands here and is read through isFromStudent.
	 */
	@SerializedName("is_student_written")
	private boolean fromStudent;

	@SerializedName("class_name")
	private String className;

	@SerializedName("submitted_day")
	private String submittedDay;

	/**
	 * Either list stays null when the JSON omits it; the parcel code keeps null distinct from
	 * empty. Java serialization of an instance also needs the list elements to be serializable at
	 * runtime.
	 */
	@SerializedName("submitted_section_list")
	private List<ItemSectionDay> itemSectionDays;

	@SerializedName("status_id")
	private int statusId;

	@SerializedName("exchange_content")
	private List<ItemLeaveFormContentList> exchangeContent;

	@SerializedName("student_name")
	private String studentName;

	@SerializedName("status_name")
	private String statusName;

	@SerializedName("off_from")
	private String offFrom;

	@SerializedName("leave_form_id")
	private long id;

	public String getClassName() {
		return className;
	}

	public List<ItemLeaveFormContentList> getExchangeContent() {
		return exchangeContent;
	}

	public long getId() {
		return id;
	}

	public List<ItemSectionDay> getItemSectionDays() {
		return itemSectionDays;
	}

	public String getOffFrom() {
		return offFrom;
	}

	public String getOffTo() {
		return offTo;
	}

	public String getRequester() {
		return requester;
	}

	public String getRequesterRole() {
		return requesterRole;
	}

	public int getStatusId() {
		return statusId;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getStudentName() {
		return studentName;
	}

	public String getSubmittedDay() {
		return submittedDay;
	}

	public boolean isFromStudent() {
		return fromStudent;
	}
}
