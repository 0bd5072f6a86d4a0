package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class SchoolWeekData {
    @c_2("school_week")
    private List<SchoolWeek> schoolWeeks;

    /**
     * Returns the held list itself, so changes through it reach this object.
     */
    public List<SchoolWeek> getSchoolWeeks() {
        return schoolWeeks;
    }
}
