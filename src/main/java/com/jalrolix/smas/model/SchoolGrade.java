/*
 * A mutable bean: Gson maps title and grade, and the setters let code build or relabel an entry.
 * Because grade is a plain int, a missing key reads as 0.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * A school level (grade id and its title) the user can switch between. The list is cached as
 * JSON by AppUtils.saveSchoolGrades.
 */
public class SchoolGrade {

    @SerializedName("title")
    private String title;

    @SerializedName("grade")
    private int grade;

    public String getTitle() {
        return title;
    }

    public int getGrade() {
        return grade;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
