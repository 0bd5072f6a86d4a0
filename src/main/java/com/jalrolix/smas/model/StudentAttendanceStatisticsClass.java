/*
 * Describes one class inside the school breakdown as read from JSON: its name, its teacher, an
 * integer total and a list of detail entries. It has only getters, so nothing in this type changes
 * its values after Gson fills them.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatisticsClass {
    @Expose
    @SerializedName("details")
    private List<StudentAttendanceStatisticsDetail> details;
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

    public String getName() {
        return name;
    }

    public String getTeacher() {
        return teacher;
    }

    public int getTotal() {
        return total;
    }
}
