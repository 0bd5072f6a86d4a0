/*
 * Holds one teacher entry read by Gson from JSON: numeric teacher and user ids, name, phone number
 * and user name. The checked_status flag has a setter, so it can be toggled after loading.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ListTeacher {

    @SerializedName("teacher_id") private long teacherId;
    @SerializedName("teacher_name") private String fullName;
    @SerializedName("teacher_phone_no") private String phoneNumber;
    /**
     * This class has no getter or setter for this field; its value comes from the "user_id" key.
     */
    @SerializedName("user_id") private long userAccountId;
    @SerializedName("user_name") private String userName;
    @SerializedName("checked_status") private boolean is_checked;

    public String getFullName() {
        return fullName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
