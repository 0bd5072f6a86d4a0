/*
 * One date in a statistics series: the day of week, the date string and that day's detail entries.
 * All three are mapped by Gson and can also be set by hand.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatisticsDates {

    @SerializedName("day_of_week")
    private String dayOfWeek;

    /**
     * The field name is capitalized, but Gson still maps it through the "date" key.
     */
    @SerializedName("date")

    private String Date;

    @SerializedName("details")
    private List<StudentAttendanceStatisticsDetail> details;

    public StudentAttendanceStatisticsDates(String dayOfWeek, String date, List<StudentAttendanceStatisticsDetail> details) {
        this.dayOfWeek = dayOfWeek;
        Date = date;
        this.details = details;
    }

    public String getDate() {
        return Date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public List<StudentAttendanceStatisticsDetail> getDetails() {
        return details;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDetails(List<StudentAttendanceStatisticsDetail> details) {
        this.details = details;
    }
}
