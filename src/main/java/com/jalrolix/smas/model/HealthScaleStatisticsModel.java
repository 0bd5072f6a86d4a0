/*
 * One pie-chart entry: a label, a colour, a value kept as text and a float share from "per_cent".
 * Callers that need a number parse the value themselves, as getSize in
 * HealthScaleStatDetailPieChartModel does.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatisticsModel {
    @SerializedName("field_name")
    private String fieldName;
    @SerializedName("field_color")
    private String fieldColor;
    @SerializedName("field_value")
    private String fieldValue;
    @SerializedName("per_cent")
    private float percent;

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
