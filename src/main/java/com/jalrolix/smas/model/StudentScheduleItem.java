/*
 * One day of a weekly schedule: the day name and its lessons, both read from JSON.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentScheduleItem {

    @SerializedName("day_name")
    private String day;
    @SerializedName("schedule")
    private List<StudentLesson> lstLessons;
    private long lessonId;

    public String getDay() {
        return day;
    }

    public long getLessonId() {
        return lessonId;
    }

    public List<StudentLesson> getLstLessons() {
        return lstLessons;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }
}
