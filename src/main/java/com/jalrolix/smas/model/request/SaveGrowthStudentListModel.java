package com.jalrolix.smas.model.request;

import java.util.List;

import q6.a_2;
import q6.c_2;

/**
 * Growth evaluation save for one class. The two evaluation ids are Strings, classId is a long, and
 * studentList holds the per-pupil items.
 */
public class SaveGrowthStudentListModel {

    @a_2
    @c_2("evaluationDevIndexID")
    private String evaluationDevIndexId;

    @a_2
    @c_2("evaluationGroupID")
    private String evaluationGroupId;

    @a_2
    @c_2("school_year_id")
    private String schoolYearId;

    @a_2
    @c_2("grade")
    private String grade;

    @a_2
    @c_2("school_id")
    private String schoolId;

    @a_2
    @c_2("class_id")
    private long classId;

    @a_2
    @c_2("children_data")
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
