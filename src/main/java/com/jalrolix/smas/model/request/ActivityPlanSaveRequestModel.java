/*
 * Gathers the values of one activity-plan save request, which Gson writes as JSON under the keys
 * given in each SerializedName. Callers fill it only through setters, since the class offers no
 * getters. Every field carries @Expose, so a Gson built to serialize exposed fields only still
 * writes all of them.
 */
package com.jalrolix.smas.model.request;

import com.jalrolix.smas.model.ActivitySaveItem;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityPlanSaveRequestModel {

    @Expose
    @SerializedName("activityID")
    private String activityID;
    @Expose
    @SerializedName("actDate")
    private String actDate;
    /**
     * A long, so it goes out as a JSON number, while the school and school-year IDs are strings.
     */
    @Expose
    @SerializedName("class_id")
    private long classId;

    @Expose
    @SerializedName("school_year_id")
    private String schoolYearId;

    @Expose
    @SerializedName("school_id")
    private String schoolId;

    @Expose
    @SerializedName("grade")
    private String grade;

    /**
     * Sent under children_data as a JSON array with one object per ActivitySaveItem; with Gson's
     * default settings the key is left out while this is null.
     */
    @Expose
    @SerializedName("children_data")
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
