/*
 * Gson reads student_id as a long, along with the name and count_foul. Only the count has a
 * setter, so the id and name stay as the server sent them while the count is edited.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * A student with the number of times they broke the chosen rule. The violation screen changes the
 * number in place before it saves the counts as FoulStudent entries.
 */
public class StudentPenaltyItem {

    @SerializedName("student_id")
    private long id;

    @SerializedName("student_name")
    private String name;

    @SerializedName("count_foul")
    private int number;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
