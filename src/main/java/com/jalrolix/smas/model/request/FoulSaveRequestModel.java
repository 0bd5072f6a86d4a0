package com.jalrolix.smas.model.request;

import java.util.List;

import q6.a_2;
import q6.c_2;

/**
 * Penalty save for one class and date. Each FoulStudent in foulStudents carries its own count.
 */
public class FoulSaveRequestModel {

    @a_2
    @c_2("school_id")
    private String schoolId;

    @a_2
    @c_2("school_year_id")
    private String schoolYearId;

    @a_2
    @c_2("class_id")
    private long classId;

    @a_2
    @c_2("date")
    private String date;

    @a_2
    @c_2("grade")
    private String grade;

    @a_2
    @c_2("user_id")
    private String userId;

    @a_2
    @c_2("teacher_id")
    private String teacherId;

    @a_2
    @c_2("penalty_id")
    private long penaltyId;

    /**
     * The explicit null matches the default; the list stays null until setFoulStudents is called.
     */
    @a_2
    @c_2("students")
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
