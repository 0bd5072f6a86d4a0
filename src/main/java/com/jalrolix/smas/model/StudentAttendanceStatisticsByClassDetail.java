/*
 * Carries the per-date entries of a class breakdown from the "dates" key, together with the
 * integer "max_value" sent alongside them. Both can only be read once Gson has filled them.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatisticsByClassDetail {
    @Expose
    @SerializedName("dates")
    private List<StudentAttendanceStatisticsDates> dates;
    @Expose
    @SerializedName("max_value")
    private int maxValue;

    public List<StudentAttendanceStatisticsDates> getDates() {
        return dates;
    }

    public int getMaxValue() {
        return maxValue;
    }
}
