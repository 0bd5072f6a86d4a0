/*
 * Summary block shared by the by-class and by-school statistics: a list of detail entries with an
 * integer "max_value", plus a name, a teacher and a total. Gson fills it from the key on each
 * field, and it has no setters.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatisticsGeneral {
    @Expose
    @SerializedName("details")
    private List<StudentAttendanceStatisticsDetail> details;
    @Expose
    @SerializedName("max_value")
    private int maxValue;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("teacher")
    private String teacher;
    @Expose
    @SerializedName("total")
    private int total;

    public List<StudentAttendanceStatisticsDetail> getDetails() {
        return details;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }
}
