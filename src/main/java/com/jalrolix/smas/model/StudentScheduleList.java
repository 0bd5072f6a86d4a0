/*
 * Holds the days of a weekly schedule, which Gson reads from the "week_schedule" key.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentScheduleList {

    @SerializedName("week_schedule")
    private List<StudentScheduleItem> studentScheduleItems;

    public List<StudentScheduleItem> getStudentScheduleItems() {
        return studentScheduleItems;
    }
}
