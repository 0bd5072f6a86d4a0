/*
 * Wraps the list of StudentPenaltyItem entries that Gson reads from the "students" key.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentPenaltyList {

    @SerializedName("students")
    private List<StudentPenaltyItem> studentPenaltyItems;

    public List<StudentPenaltyItem> getStudentPenaltyItems() {
        return studentPenaltyItems;
    }
}
