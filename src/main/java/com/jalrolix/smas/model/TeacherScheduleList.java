package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * The list has no setter or constructor, so getTeacherScheduleItems may return null.
 */
public class TeacherScheduleList {
    @c_2("week_schedule")
    private List<TeacherScheduleItem> teacherScheduleItems;

    public List<TeacherScheduleItem> getTeacherScheduleItems() {
        return teacherScheduleItems;
    }
}
