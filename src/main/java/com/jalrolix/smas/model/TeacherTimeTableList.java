/*
 * Maps the same "week_schedule" key as TeacherScheduleList, but into TeacherTimeTableItem days;
 * the list is null if the key is missing.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeacherTimeTableList {
    @SerializedName("week_schedule")
    private List<TeacherTimeTableItem> teacherScheduleItems;

    public List<TeacherTimeTableItem> getTeacherScheduleItems() {
        return teacherScheduleItems;
    }
}
