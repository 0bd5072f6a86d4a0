/*
 * One section of a day's timetable parsed from JSON: the section id and name plus its lessons
 * under "lessons". The fields are read-only once Gson sets them, and a missing key leaves null or
 * 0.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DayTimeTable {
    @SerializedName(value = "section_id")
    private long sectionId;
    @SerializedName(value = "section_name")
    private String sectionName;
    @SerializedName(value = "lessons")
    private List<Lesson> lstLessons;

    public long getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public List<Lesson> getLstLessons() {
        return lstLessons;
    }
}
