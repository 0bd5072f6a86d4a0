/*
 * Wraps the semesters array of a JSON reply as a list of Semester. The field stays null when that
 * key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SemesterData {

    @com.google.gson.annotations.Expose
    @SerializedName("semesters")
    private List<Semester> semesters = null;

    public List<Semester> getSemesters() {
        return semesters;
    }
}
