/*
 * Holds one teacher's id and full name from the JSON keys teacher_id and full_name, with plain
 * getters and setters.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleTeacherList {
    @SerializedName("full_name")
    private String fullName;

    /**
     * Stored as a long, so ids outside the int range are kept intact.
     */
    @SerializedName("teacher_id")
    private long teacherId;

    public TeachingScheduleTeacherList(long teacherId, String fullName) {
        this.teacherId = teacherId;
        this.fullName = fullName;
    }

    public String getFullName() {
        return fullName;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }
}
