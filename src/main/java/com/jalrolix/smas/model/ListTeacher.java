package com.jalrolix.smas.model;

import q6.c_2;

/**
 * Teacher row within a department. is_checked is the only selection state here and can change
 * after loading.
 */
public class ListTeacher {

    @c_2("teacher_id") private long teacherId;
    @c_2("teacher_name") private String fullName;
    @c_2("teacher_phone_no") private String phoneNumber;
    @c_2("user_id") private long userAccountId;
    @c_2("user_name") private String userName;
    @c_2("checked_status") private boolean is_checked;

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

    /**
     * Mutates this shared instance, so any list holding it sees the change.
     */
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
