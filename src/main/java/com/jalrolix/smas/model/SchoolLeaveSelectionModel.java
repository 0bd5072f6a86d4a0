/*
 * The constructor sets all three fields, so entries can also be made in code. The JSON key name
 * lands in value, and an absent id reads as 0 because id is a primitive int.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * A grade or class to filter leave requests by. It is read from the same category replies as
 * StatisticalFilter (categorymodule/getclasslevels, getclasses), so it uses the same keys, with
 * the name kept as the value. Spinners show it through toString, so it gives the value.
 */
public class SchoolLeaveSelectionModel {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String value;

    @SerializedName("type")
    private String type;

    public SchoolLeaveSelectionModel(int id, String value, String type) {
        this.id = id;
        this.value = value;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
