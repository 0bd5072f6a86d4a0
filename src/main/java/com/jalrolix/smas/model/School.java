package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class School {
    @q6.a_2
    @c_2("schools_id")
    private int schoolsId;

    @q6.a_2
    @c_2("schools_name")
    private String schoolsName;

    @q6.a_2
    @c_2("schools_grade")
    private int schoolsGrade;

    /**
     * Both lists start null and stay null if never filled, so callers must check before iterating.
     * schoolsId and schoolsGrade read 0 when unset.
     */
    @q6.a_2
    @c_2("list_school_grade")
    private List<SchoolGrade> listSchoolGrade = null;

    @q6.a_2
    @c_2("list_school_year")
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
