/*
 * Gathers a foul save request: school, school year, class, date, grade, user and teacher IDs, a
 * penalty ID and a list of students with their foul counts. Values go in only through setters, and
 * Gson writes each @Expose field under its snake_case key.
 */
package com.jalrolix.smas.model.request;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoulSaveRequestModel {

    @Expose
    @SerializedName("school_id")
    private String schoolId;

    @Expose
    @SerializedName("school_year_id")
    private String schoolYearId;

    @Expose
    @SerializedName("class_id")
    private long classId;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("grade")
    private String grade;

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("teacher_id")
    private String teacherId;

    /**
     * A long like classId, so both go out as JSON numbers, unlike the string school and user IDs.
     */
    @Expose
    @SerializedName("penalty_id")
    private long penaltyId;

    /**
     * The explicit null matches the default for an unset reference; until setFoulStudents is
     * called, Gson's default settings leave the students key out.
     */
    @Expose
    @SerializedName("students")
    private List<FoulStudent> foulStudents = null;

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFoulStudents(List<FoulStudent> foulStudents) {
        this.foulStudents = foulStudents;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setPenaltyId(long penaltyId) {
        this.penaltyId = penaltyId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolYearId(String schoolYearId) {
        this.schoolYearId = schoolYearId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
