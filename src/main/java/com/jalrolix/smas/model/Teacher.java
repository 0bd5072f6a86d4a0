/*
 * Maps a teacher record that Gson decodes from the group, department, teacher, user and phone
 * keys. Only groupId, teacherId and teacherName have getters; the other fields are set only by
 * deserialization and are read by nothing in this class.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class Teacher {
    @SerializedName("group_id")
    private long groupId;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("teacher_department_id")
    private long departmentId;

    @SerializedName("teacher_department_name")
    private String departmentName;

    @SerializedName("teacher_id")
    private long teacherId;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("teacher_name")
    private String teacherName;

    @SerializedName("teacher_phone_no")
    private String teacherPhone;

    public long getGroupId() {
        return groupId;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
