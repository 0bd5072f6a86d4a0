/*
 * Holds attendance setup parsed from JSON by Gson: the class blocks plus the start and end dates
 * of both semesters, kept as unparsed strings. There are getters only and no setters, so the
 * values come solely from deserialisation.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ClassStudentAttendanceData {

    @SerializedName("educations")
    private List<ClassBlockData> educations;
    @SerializedName("first_semester_end_date")
    private String firstSemesterEndDate;
    @SerializedName("first_semester_start_date")
    private String firstSemesterStartDate;
    /**
     * Stays false when the JSON omits the key, since no constructor or initialiser sets it.
     */
    @SerializedName("is_view_all")
    private boolean isViewAll;
    @SerializedName("second_semester_end_date")
    private String secondSemesterEndDate;
    @SerializedName("second_semester_start_date")
    private String secondSemesterStartDate;

    public ClassStudentAttendanceData() {
    }

    public List<ClassBlockData> getEducations() {
        return educations;
    }

    public String getFirstSemesterEndDate() {
        return firstSemesterEndDate;
    }

    public String getFirstSemesterStartDate() {
        return firstSemesterStartDate;
    }

    public String getSecondSemesterEndDate() {
        return secondSemesterEndDate;
    }

    public String getSecondSemesterStartDate() {
        return secondSemesterStartDate;
    }

    public boolean isViewAll() {
        return isViewAll;
    }
}
