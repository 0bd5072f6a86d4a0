package com.jalrolix.smas.model;

import java.util.List;

import q6.JsonField;

/**
 * Read-only timetable section: its id, its name and the lessons under the "lessons" key.
 */
public class DayTimeTable {
    @JsonField(value = "section_id")
    private long sectionId;
    @JsonField(value = "section_name")
    private String sectionName;
    @JsonField(value = "lessons")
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
