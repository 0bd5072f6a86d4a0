package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class TeacherTimeTableItem {
    @c_2("day_name")
    private String day;
    /**
     * lessonId has no key annotation, unlike the other fields; setLessonId is the only way to set
     * it.
     */
    private long lessonId;
    @c_2("day_schedules")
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
