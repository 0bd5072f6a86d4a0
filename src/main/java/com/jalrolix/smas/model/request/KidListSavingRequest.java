package com.jalrolix.smas.model.request;

import java.util.List;

import q6.a_2;
import q6.c_2;

/**
 * classId is a String here, unlike the long classId in the other save requests. Ids that are not
 * set stay null.
 */
public class KidListSavingRequest {

    @a_2
    @c_2("school_id")
    private String schoolId;

    @a_2
    @c_2("school_year_id")
    private String schoolYearId;

    @a_2
    @c_2("class_id")
    private String classId;

    @a_2
    @c_2("grade")
    private String grade;

    @a_2
    @c_2("month_id")
    private String monthId;

    @a_2
    @c_2("user_id")
    private String userId;

    /**
     * Primitive int, so it reads 0 when setSaveWeek is never called.
     */
    @a_2
    @c_2("save_week")
    private int saveWeek;

    /**
     * Per-child entries; the list stays null until setKidList is called.
     */
    @a_2
    @c_2("children_data")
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
