/*
 * Top-level attendance statistics payload, in which Gson fills the "statistics_by_class" and
 * "statistics_by_school" sections. Callers walk down from these two getters to the summaries and
 * their detail lists. A section is null when its key is absent.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatisticsData {
    @Expose
    @SerializedName("statistics_by_class")
    private StudentAttendanceStatisticsByClass statisticsByClass;
    @Expose
    @SerializedName("statistics_by_school")
    private StudentAttendanceStatisticsBySchool statisticsBySchool;

    public StudentAttendanceStatisticsByClass getStatisticsByClass() {
        return statisticsByClass;
    }

    public StudentAttendanceStatisticsBySchool getStatisticsBySchool() {
        return statisticsBySchool;
    }
}
