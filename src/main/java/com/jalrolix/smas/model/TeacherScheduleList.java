/*
 * Gson target that maps a reply's "week_schedule" array to TeacherScheduleItem objects; the list
 * stays null when the key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeacherScheduleList {
    @SerializedName("week_schedule")
    private List<TeacherScheduleItem> teacherScheduleItems;

    public List<TeacherScheduleItem> getTeacherScheduleItems() {
        return teacherScheduleItems;
    }
}
