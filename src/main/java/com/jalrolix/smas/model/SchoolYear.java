package com.jalrolix.smas.model;

import q6.c_2;

public class SchoolYear {

    /**
     * Being a long, schoolYearId reads 0 when never set, never null.
     */
    @q6.a_2
    @c_2("school_year_id")
    private long schoolYearId;

    @q6.a_2
    @c_2("title")
    private String title;

    public long getSchoolYearId() {
        return schoolYearId;
    }

    public String getTitle() {
        return title;
    }

    public void setSchoolYearId(long schoolYearId) {
        this.schoolYearId = schoolYearId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
