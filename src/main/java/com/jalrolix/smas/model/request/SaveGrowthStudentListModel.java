/*
 * Gathers a growth evaluation save request for one class: development-index and group IDs, school
 * year, grade, school, class and the pupil list. Values go in only through setters, and Gson
 * writes each @Expose field under its key.
 */
package com.jalrolix.smas.model.request;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveGrowthStudentListModel {

    /**
     * This key and evaluationGroupID are camelCase while the rest are snake_case, so each name
     * must match the SerializedName exactly.
     */
    @Expose
    @SerializedName("evaluationDevIndexID")
    private String evaluationDevIndexId;

    @Expose
    @SerializedName("evaluationGroupID")
    private String evaluationGroupId;

    @Expose
    @SerializedName("school_year_id")
    private String schoolYearId;

    @Expose
    @SerializedName("grade")
    private String grade;

    @Expose
    @SerializedName("school_id")
    private String schoolId;

    @Expose
    @SerializedName("class_id")
    private long classId;

    /**
     * Each SaveGrowthStudentListItemModel becomes one object in the children_data array.
     */
    @Expose
    @SerializedName("children_data")
    private List<SaveGrowthStudentListItemModel> studentList;

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setEvaluationDevIndexId(String evaluationDevIndexId) {
        this.evaluationDevIndexId = evaluationDevIndexId;
    }

    public void setEvaluationGroupId(String evaluationGroupId) {
        this.evaluationGroupId = evaluationGroupId;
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

    public void setStudentList(List<SaveGrowthStudentListItemModel> studentList) {
        this.studentList = studentList;
    }
}
