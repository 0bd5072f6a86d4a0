package com.jalrolix.smas.model;

import q6.c_2;

/**
 * With no setters or constructor, the fields stay null, 0.0f and 0 unless they are written
 * reflectively.
 */
public class FieldsList {
    @c_2("FieldName")
    private String fieldName;
    @c_2("FieldPercent")
    private float fieldPercent;
    @c_2("FieldValue")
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
