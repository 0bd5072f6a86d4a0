/*
 * A label/value pair read from the JSON keys key and value. Only value has a setter, so code can
 * replace a shown value while the label stays as received.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a student's profile section: a label and its value.
 */
public class StudentProfileDetailItem {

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

    public void setValue(String value) {
        this.value = value;
    }
}
