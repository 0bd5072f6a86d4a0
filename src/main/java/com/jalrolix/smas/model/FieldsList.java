/*
 * Read-only Gson model for one named field with a percent and an integer value, from the
 * FieldName, FieldPercent and FieldValue keys; with no setters, values come only from parsing.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class FieldsList {
    @SerializedName("FieldName")
    private String fieldName;
    @SerializedName("FieldPercent")
    private float fieldPercent;
    @SerializedName("FieldValue")
    private int fieldValue;

    public String getFieldName() {
        return fieldName;
    }

    public float getFieldPercent() {
        return fieldPercent;
    }

    public int getFieldValue() {
        return fieldValue;
    }
}
