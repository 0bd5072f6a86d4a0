package com.jalrolix.smas.model;

import java.util.List;

import json.JsonKey;

/**
 * Filled only from JSON. There are no setters, so every value comes from the parser. Semester
 * dates stay as the strings received.
 */
public class ClassStudentAttendanceData {

    @JsonKey("educations")
    private List<ClassBlockData> educations;
    @JsonKey("first_semester_end_date")
    private String firstSemesterEndDate;
    @JsonKey("first_semester_start_date")
    private String firstSemesterStartDate;
    /**
     * Holds JSON "is_view_all"; read it through isViewAll().
     */
    @JsonKey("is_view_all")
    private boolean isViewAll;
    @JsonKey("second_semester_end_date")
    private String secondSemesterEndDate;
    @JsonKey("second_semester_start_date")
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
