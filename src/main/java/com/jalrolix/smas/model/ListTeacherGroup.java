/*
 * Holds one teacher's membership data, with every id kept as a string. Gson fills it, and
 * ListTeacherGroup$$Parcelable carries it through parcels by reading and writing its five private
 * fields by name.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class ListTeacherGroup {
    @SerializedName("teacher_id") private String teacherId;
    @SerializedName("teacher_name") private String teacherName;
    /**
     * Has no getter, but it is still carried through parcels by field name.
     */
    @SerializedName("teacher_phone_no") private String teacherPhoneNo;
    @SerializedName("faculty_name") private String facultyName;
    @SerializedName("user_id") private String userId;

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
