package com.jalrolix.smas.model;

import json.JsonField;

public class HealthScaleStatisticsModel {
    @JsonField("field_name")
    private String fieldName;
    @JsonField("field_color")
    private String fieldColor;
    /**
     * A String here; HealthScaleStatDetailPieChartModel.getSize parses it with Integer.parseInt,
     * so it must hold an integer.
     */
    @JsonField("field_value")
    private String fieldValue;
    @JsonField("per_cent")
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
