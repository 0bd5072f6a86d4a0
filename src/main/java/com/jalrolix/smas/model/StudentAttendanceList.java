/*
 * Gson maps the student_section_list JSON array onto a list of StudentAttendance, which
 * getLstStudentAttendances returns as is, or null when the key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceList {

    @SerializedName("student_section_list")
    private List<StudentAttendance> lstStudentAttendances;

    public List<StudentAttendance> getLstStudentAttendances() {
        return lstStudentAttendances;
    }
}
