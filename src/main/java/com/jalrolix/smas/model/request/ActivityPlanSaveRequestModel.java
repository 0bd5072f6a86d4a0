package com.jalrolix.smas.model.request;

import com.jalrolix.smas.model.ActivitySaveItem;

import java.util.List;

import q6.a_2;
import q6.c_2;

/**
 * Request body with setters only and no getters. classId is a long while the other ids are
 * Strings.
 */
public class ActivityPlanSaveRequestModel {

    @a_2
    @c_2("activityID")
    private String activityID;
    @a_2
    @c_2("actDate")
    private String actDate;
    @a_2
    @c_2("class_id")
    private long classId;

    @a_2
    @c_2("school_year_id")
    private String schoolYearId;

    @a_2
    @c_2("school_id")
    private String schoolId;

    @a_2
    @c_2("grade")
    private String grade;

    /**
     * Per-child entries. This stays null if setActivitySaveItemList is never called.
     */
    @a_2
    @c_2("children_data")
    private List<ActivitySaveItem> activitySaveItemList;
    public void setActDate(String actDate) {
        this.actDate = actDate;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setActivitySaveItemList(List<ActivitySaveItem> activitySaveItemList) {
        this.activitySaveItemList = activitySaveItemList;
    }

    public void setClassId(long classId) {
        this.classId = classId;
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
}
