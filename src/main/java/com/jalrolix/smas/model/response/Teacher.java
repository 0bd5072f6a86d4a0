/*
 * Package-private, mutable bean for one teacher that Gson fills from snake_case keys; setters let
 * code in this package change any field afterwards.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

class Teacher {

	/**
	 * Read from "faculty_name".
	 */
	@SerializedName("faculty_name")
	private String facultyName;

	/**
	 * Boxed Integer, so a missing "teacher_id" stays null rather than 0.
	 */
	@SerializedName("teacher_id")
	private Integer teacherId;

	@SerializedName("teacher_name")
	private String teacherName;

	@SerializedName("teacher_phone_no")
	private String teacherPhoneNo;
	
	/**
	 * A separate id from teacherId, read from "user_id"; it is also boxed and may be null.
	 */
	@SerializedName("user_id")
	private Integer userId;

	public String getFacultyName() {
		return facultyName;
	}

	public Integer getTeacherId() {
		return teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getTeacherPhoneNo() {
		return teacherPhoneNo;
	}
	
	public Integer getUserId() {
		return userId;
	}

	public void setFacultyName(String facultyName) {
		this.facultyName = facultyName;
	}

	public void setTeacherId(Integer teacherId) {
		this.teacherId = teacherId;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setTeacherPhoneNo(String teacherPhoneNo) {
		this.teacherPhoneNo = teacherPhoneNo;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
