package com.jalrolix.smas.model;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

import q6.c_2;

/**
 * There are no setters. GetLeaveFormDetail$$Parcelable names each field as a string, so renaming a
 * field here needs the same change there. Java serialization of an instance also needs the list
 * element types to be serializable.
 */
@Parcel
public class GetLeaveFormDetail implements Serializable {

	@c_2("requester")
	private String requester;

	@c_2("requester_role")
	private String requesterRole;

	@c_2("off_to")
	private String offTo;

	/**
	 * In a parcel this travels as int 1 or 0 and reads back true only for 1.
	 */
	@c_2("is_student_written")
	private boolean fromStudent;

	@c_2("class_name")
	private String className;

	@c_2("submitted_day")
	private String submittedDay;

	@c_2("submitted_section_list")
	private List<ItemSectionDay> itemSectionDays;

	@c_2("status_id")
	private int statusId;

	@c_2("exchange_content")
	private List<ItemLeaveFormContentList> exchangeContent;

	@c_2("student_name")
	private String studentName;

	@c_2("status_name")
	private String statusName;

	@c_2("off_from")
	private String offFrom;

	@c_2("leave_form_id")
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
