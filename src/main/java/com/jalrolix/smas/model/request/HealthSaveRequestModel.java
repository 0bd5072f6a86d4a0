/*
 * Gathers a health save request: user, school and school-year IDs, month, grade, year, class and a
 * list of physical exam items. Every field has a getter and a setter, and Gson writes each one
 * under the key in its SerializedName.
 */
package com.jalrolix.smas.model.request;

import com.jalrolix.smas.model.PhysicalItem;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HealthSaveRequestModel {

    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("school_year_id")
    private String schoolYearId;

    /**
     * The Java name is month but the JSON key is month_id, so callers passing a month value fill
     * the month_id key.
     */
    @Expose
    @SerializedName("month_id")
    private String month;

    @Expose
    @SerializedName("grade")
    private String grade;

    /**
     * Kept as a String separate from schoolYearId, and sent under its own year key.
     */
    @Expose
    @SerializedName("year")
    private String year;

    /**
     * A long, sent as a JSON number, while the school and school-year IDs are strings.
     */
    @Expose
    @SerializedName("class_id")
    private long classId;

    @Expose
    @SerializedName("school_id")
    private String schoolId;

    /**
     * Sent under physical_exam_data as an array with one object per PhysicalItem; the list
     * reference is stored as passed.
     */
    @Expose
    @SerializedName("physical_exam_data")
    private List<PhysicalItem> physicalList;

    public long getClassId() {
        return classId;
    }

    public String getGrade() {
        return grade;
    }

    public String getMonth() {
        return month;
    }

    public List<PhysicalItem> getPhysicalList() {
        return physicalList;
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

    public String getYear() {
        return year;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPhysicalList(List<PhysicalItem> physicalList) {
        this.physicalList = physicalList;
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

    public void setYear(String year) {
        this.year = year;
    }
}
