/*
 * Holds one school year's id and title, which Gson fills from the school_year_id and title keys.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class SchoolYear {

    @com.google.gson.annotations.Expose
    @SerializedName("school_year_id")
    private long schoolYearId;

    @com.google.gson.annotations.Expose
    @SerializedName("title")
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
