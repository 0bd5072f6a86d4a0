/*
 * A read-only pair: Gson fills key and value from the JSON keys of the same names, and no setter
 * changes them afterwards.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a staff member's detail section: a label and its value.
 */
public class TeacherAndStaffInfoDetailItem {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
