/*
 * Holds one attendance statistics record that Gson reads from or writes to JSON: a name, a
 * teacher, a total and a list of per-date entries, each under the key shown on its field. Unlike
 * the nested by-class and by-school models, it can also be built by hand, either through the
 * four-argument constructor or through its setters.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatistics {

    @Expose
    @SerializedName("statistics_dates")
    private ArrayList<StudentAttendanceStatisticsDates> studentAttendanceStatisticsDates;
    @Expose
    @SerializedName("teacher")
    private String teacher;
    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Keeps the given list reference as is, so later changes to that list show through
     * getStudentAttendanceStatisticsDates.
     */
    public StudentAttendanceStatistics(String name, String teacher, int total, ArrayList<StudentAttendanceStatisticsDates> studentAttendanceStatisticsDates) {
        this.name = name;
        this.teacher = teacher;
        this.total = total;
        this.studentAttendanceStatisticsDates = studentAttendanceStatisticsDates;
    }

    /**
     * Lets Gson and callers create an empty instance and then fill it field by field.
     */
    public StudentAttendanceStatistics() {
    }

    public String  getName() {
        return name;
    }

    public ArrayList<StudentAttendanceStatisticsDates> getStudentAttendanceStatisticsDates() {
        return studentAttendanceStatisticsDates;
    }

    public String  getTeacher() {
        return teacher;
    }

    public int getTotal() {
        return total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudentAttendanceStatisticsDates(ArrayList<StudentAttendanceStatisticsDates> studentAttendanceStatisticsDates) {
        this.studentAttendanceStatisticsDates = studentAttendanceStatisticsDates;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
