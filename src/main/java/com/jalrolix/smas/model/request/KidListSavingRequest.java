/*
 * Gathers a request that saves a list of per-child records for one class and month: school, school
 * year, class, grade, month and user IDs, a save_week number and the children. Each field has a
 * getter and a setter, and Gson writes it under its snake_case key.
 */
package com.jalrolix.smas.model.request;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KidListSavingRequest {

    @Expose
    @SerializedName("school_id")
    private String schoolId;

    @Expose
    @SerializedName("school_year_id")
    private String schoolYearId;

    /**
     * Here classId is a String, so it goes out as a JSON string, not a number.
     */
    @Expose
    @SerializedName("class_id")
    private String classId;

    @Expose
    @SerializedName("grade")
    private String grade;

    @Expose
    @SerializedName("month_id")
    private String monthId;

    @Expose
    @SerializedName("user_id")
    private String userId;

    /**
     * An int that defaults to 0 and is sent as 0 when setSaveWeek is never called.
     */
    @Expose
    @SerializedName("save_week")
    private int saveWeek;

    /**
     * Each KidRequest becomes one object in the children_data array.
     */
    @Expose
    @SerializedName("children_data")
    private List<KidRequest> kidList;

    public String getClassId() {
        return classId;
    }

    public String getGrade() {
        return grade;
    }

    public List<KidRequest> getKidList() {
        return kidList;
    }

    public String getMonthId() {
        return monthId;
    }

    public int getSaveWeek() {
        return saveWeek;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolYearId() {
        return schoolYearId;
    }

    public String getUserId() {
        return userId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setKidList(List<KidRequest> kidList) {
        this.kidList = kidList;
    }

    public void setMonthId(String monthId) {
        this.monthId = monthId;
    }

    public void setSaveWeek(int saveWeek) {
        this.saveWeek = saveWeek;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolYearId(String schoolYearId) {
        this.schoolYearId = schoolYearId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
