/*
 * Gson target for one school: its numeric id, name and grade value, plus two nested arrays,
 * "list_school_grade" read into SchoolGrade objects and "list_school_year" into SchoolYear
 * objects. Both lists start as null and stay null when their key is absent, so callers must check
 * before iterating.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class School {
    @com.google.gson.annotations.Expose
    @SerializedName("schools_id")
    private int schoolsId;

    @com.google.gson.annotations.Expose
    @SerializedName("schools_name")
    private String schoolsName;

    @com.google.gson.annotations.Expose
    @SerializedName("schools_grade")
    private int schoolsGrade;

    @com.google.gson.annotations.Expose
    @SerializedName("list_school_grade")
    private List<SchoolGrade> listSchoolGrade = null;

    @com.google.gson.annotations.Expose
    @SerializedName("list_school_year")
    private List<SchoolYear> listSchoolYear = null;

    public List<SchoolGrade> getListSchoolGrade() {
        return listSchoolGrade;
    }

    public List<SchoolYear> getListSchoolYear() {
        return listSchoolYear;
    }

    public int getSchoolsGrade() {
        return schoolsGrade;
    }

    public int getSchoolsId() {
        return schoolsId;
    }

    public String getSchoolsName() {
        return schoolsName;
    }

}
