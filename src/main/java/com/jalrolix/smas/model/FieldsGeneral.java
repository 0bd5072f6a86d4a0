/*
 * Gson fills the two fields from field_name and field_value. With no setters, only Gson and the
 * parcel wrapper assign them, and a missing key leaves a getter returning null.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * One column of a student's general score row: the column name and its value as text.
 * FieldsGeneral$$Parcelable reaches the fields by their names.
 */
@Parcel
public class FieldsGeneral {

    @SerializedName("field_name")
    private String fieldName;

    @SerializedName("field_value")
    private String fieldValue;

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }
}
