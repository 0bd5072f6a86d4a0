/*
 * Holds the schedule days that Gson reads from the list_schedule key, exposed read-only through
 * one getter.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleDayData {
    @SerializedName("list_schedule")
    private List<TeachingScheduleDay> teachingScheduleDays;

    public List<TeachingScheduleDay> getTeachingScheduleDays() {
        return teachingScheduleDays;
    }
}
