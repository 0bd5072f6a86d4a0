/*
 * Groups the statistics for a single class as Gson parses them: the per-date breakdown under
 * "date_detail" and the summary under "general". There are no setters, so the values come only
 * from deserialization.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatisticsByClass {
    @Expose
    @SerializedName("date_detail")
    private StudentAttendanceStatisticsByClassDetail dateDetail;
    @Expose
    @SerializedName("general")
    private StudentAttendanceStatisticsGeneral general;

    public StudentAttendanceStatisticsByClassDetail getDateDetail() {
        return dateDetail;
    }

    public StudentAttendanceStatisticsGeneral getGeneral() {
        return general;
    }
}
