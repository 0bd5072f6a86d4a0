/*
 * Builds the body of an attendance save request: school, school year, class, date, grade, user,
 * teacher, section, a per-student list and an all-day flag. Each field has a getter and a setter,
 * and Gson writes every @Expose field under its snake_case key.
 */
package com.jalrolix.smas.model.request;

import com.jalrolix.smas.model.StudentAttendance;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AttendanceSaveRequestModel {

    @Expose
    @SerializedName("school_id")
    private String schoolId;

    @Expose
    @SerializedName("school_year_id")
    private String schoolYearId;

    @Expose
    @SerializedName("class_id")
    private long classId;

    /**
     * Kept as a String, so its format is whatever the caller passes; nothing here parses or checks
     * it.
     */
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
     * An int that defaults to 0 if setSectionId is never called, and is then still sent as 0.
     */
    @Expose
    @SerializedName("section_id")
    private int sectionId;

    /**
     * Each StudentAttendance becomes one object in the students JSON array; the list reference is
     * stored as passed, not copied here.
     */
    @Expose
    @SerializedName("students")
    private List<StudentAttendance> studentAttendanceList;

    /**
     * Sent as a JSON number rather than a boolean, so the values it may take are set by whoever
     * calls setCheckAllDay.
     */
    @Expose
    @SerializedName("check_allday")
    private int checkAllDay;

    public int getCheckAllDay() {
        return checkAllDay;
    }

    public long getClassId() {
        return classId;
    }

    public String getDate() {
        return date;
    }

    public String getGrade() {
        return grade;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolYearId() {
        return schoolYearId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public List<StudentAttendance> getStudentAttendanceList() {
        return studentAttendanceList;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCheckAllDay(int checkAllDay) {
        this.checkAllDay = checkAllDay;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolYearId(String schoolYearId) {
        this.schoolYearId = schoolYearId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setStudentAttendanceList(List<StudentAttendance> studentAttendanceList) {
        this.studentAttendanceList = studentAttendanceList;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
