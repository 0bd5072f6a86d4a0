package com.jalrolix.smas.model.request;

import com.jalrolix.smas.model.PhysicalItem;

import java.util.List;

import q6.a_2;
import q6.c_2;

/**
 * Health data save for one class. Month and year are held as separate Strings.
 */
public class HealthSaveRequestModel {

    @a_2
    @c_2("user_id")
    private String userId;

    @a_2
    @c_2("school_year_id")
    private String schoolYearId;

    /**
     * Named month here, with getMonth and setMonth, although the annotation value is month_id.
     */
    @a_2
    @c_2("month_id")
    private String month;

    @a_2
    @c_2("grade")
    private String grade;

    @a_2
    @c_2("year")
    private String year;

    @a_2
    @c_2("class_id")
    private long classId;

    @a_2
    @c_2("school_id")
    private String schoolId;

    @a_2
    @c_2("physical_exam_data")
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

    /**
     * Returns the stored list, so edits made through it change this request.
     */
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
