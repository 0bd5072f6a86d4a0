/*
 * Holds one pie-chart entry: name and color as text, "per_cent" as a float, and "field_value" kept
 * as a string. ConductStatDetailPieChartModel.getSize parses that string to an int.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ConductStatisticsModel {
    @SerializedName("field_name")
    private String fieldName;
    @SerializedName("field_color")
    private String fieldColor;
    @SerializedName("per_cent")
    private float percent;
    @SerializedName("field_value")
    private String fieldValue;

    public String getFieldColor() {
        return fieldColor;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public float getPercent() {
        return percent;
    }

}
