/*
 * One chart entry parsed by Gson: a label, an integer value and a colour string from field_name,
 * field_value and field_color, read through getters only.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatItemModel {
    @SerializedName("field_name")
    private String fieldName;
    @SerializedName("field_value")
    private int fieldValue;
    @SerializedName("field_color")
    private String fieldColor;

    public String getFieldColor() {
        return fieldColor;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getFieldValue() {
        return fieldValue;
    }
}
