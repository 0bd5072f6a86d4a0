/*
 * Holds two lists from one JSON object: "periods" as Period entries and "semester" as Semester
 * entries. Gson fills both, and the setters let callers replace either list. Neither getter nor
 * setter checks for null, so a missing key reaches callers as null.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EvaluationPeriodData {
    @SerializedName(value = "periods")
    private List<Period> listPeriod;
    @SerializedName(value = "semester")
    private List<Semester> listSemester;

    public List<Period> getListPeriod() {
        return listPeriod;
    }

    public List<Semester> getListSemester() {
        return listSemester;
    }

    public void setListPeriod(List<Period> listPeriod) {
        this.listPeriod = listPeriod;
    }

    public void setListSemester(List<Semester> listSemester) {
        this.listSemester = listSemester;
    }
}
