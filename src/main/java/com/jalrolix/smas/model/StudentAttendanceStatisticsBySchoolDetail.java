/*
 * Carries the per-class entries of the school breakdown from the "classes" key plus the integer
 * "max_value" that arrives with them. It mirrors the by-class detail but lists classes instead of
 * dates.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatisticsBySchoolDetail {
    @Expose
    @SerializedName("classes")
    private List<StudentAttendanceStatisticsClass> classes;
    @Expose
    @SerializedName("max_value")
    private int maxValue;

    public List<StudentAttendanceStatisticsClass> getClasses() {
        return classes;
    }

    public int getMaxValue() {
        return maxValue;
    }
}
