/*
 * One day of a teacher's timetable. Gson fills day_name and day_schedules, while lessonId has no
 * SerializedName and is set through setLessonId.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeacherScheduleItem {
    @SerializedName("day_name")
    private String day;

    @SerializedName("day_schedules")
    private List<TeacherLesson> lstLessons;

    private long lessonId;

    public String getDay() {
        return day;
    }

    public long getLessonId() {
        return lessonId;
    }

    public List<TeacherLesson> getLstLessons() {
        return lstLessons;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }
}
