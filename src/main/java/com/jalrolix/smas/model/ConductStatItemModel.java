/*
 * Holds one bar-chart entry from JSON. Name, color, percentage and order stay as the text
 * received, while "field_value" is an int count.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ConductStatItemModel {
    @SerializedName("field_name")
    private String fieldName;
    @SerializedName("field_color")

    private String fieldColor;
    @SerializedName("per_cent")

    private String fieldPercent;
    /**
     * This integer count is what ConductStatDetailModel.getSize and
     * ConductStatOverModel.getMaxItem compare.
     */
    @SerializedName("field_value")

    private int fieldValue;
    @SerializedName("field_order")
    private String fieldOrder;

    public String getFieldColor() {
        return fieldColor;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldOrder() {
        return fieldOrder;
    }

    public String getFieldPercent() {
        return fieldPercent;
    }

    public int getFieldValue() {
        return fieldValue;
    }
}
