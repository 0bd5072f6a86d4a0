package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class TeacherTimeTableList {
    /**
     * Same "week_schedule" key as TeacherScheduleList, but with TeacherTimeTableItem elements.
     */
    @c_2("week_schedule")
    private List<TeacherTimeTableItem> teacherScheduleItems;

    public List<TeacherTimeTableItem> getTeacherScheduleItems() {
        return teacherScheduleItems;
    }
}
