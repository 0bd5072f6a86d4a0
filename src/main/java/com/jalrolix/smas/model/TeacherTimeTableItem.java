/*
 * One day of a timetable reply: Gson fills the day name and its "day_schedules" entries, while
 * lessonId is set apart from them.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeacherTimeTableItem {
    @SerializedName("day_name")
    private String day;
    private long lessonId;
    @SerializedName("day_schedules")
    private List<DayTimeTable> lstSection;

    public String getDay() {
        return day;
    }

    public long getLessonId() {
        return lessonId;
    }

    public List<DayTimeTable> getLstSection() {
        return lstSection;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }
}
