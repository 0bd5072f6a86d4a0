package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class TeachingScheduleDayData {
    @c_2("list_schedule")
    private List<TeachingScheduleDay> teachingScheduleDays;

    /**
     * No setter or constructor here assigns this list, so callers must handle null.
     */
    public List<TeachingScheduleDay> getTeachingScheduleDays() {
        return teachingScheduleDays;
    }
}
