/*
 * Groups the school-wide statistics as Gson parses them: the per-class breakdown under
 * "class_details" and the summary under "general". The summary uses the same type as the by-class
 * view.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatisticsBySchool {
    @Expose
    @SerializedName("class_details")
    private StudentAttendanceStatisticsBySchoolDetail classDetail;
    @Expose
    @SerializedName("general")
    private StudentAttendanceStatisticsGeneral general;

    public StudentAttendanceStatisticsBySchoolDetail getClassDetail() {
        return classDetail;
    }

    public StudentAttendanceStatisticsGeneral getGeneral() {
        return general;
    }
}
