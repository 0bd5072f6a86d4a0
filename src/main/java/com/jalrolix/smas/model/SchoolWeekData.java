/*
 * Wraps the school_week JSON array for Gson; the list stays null when that key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SchoolWeekData {
    @SerializedName("school_week")
    private List<SchoolWeek> schoolWeeks;

    public List<SchoolWeek> getSchoolWeeks() {
        return schoolWeeks;
    }
}
