package com.jalrolix.smas.model;

import org.parceler.Parcel;

import q6.c_2;

@Parcel
public class ListTeacherGroup {
    @c_2("teacher_id") private String teacherId;
    @c_2("teacher_name") private String teacherName;
    @c_2("teacher_phone_no") private String teacherPhoneNo;
    @c_2("faculty_name") private String facultyName;
    @c_2("user_id") private String userId;

    public String getFacultyName() {
        return facultyName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getUserId() {
        return userId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
