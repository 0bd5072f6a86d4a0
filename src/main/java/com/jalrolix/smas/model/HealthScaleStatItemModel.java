package com.jalrolix.smas.model;

import json.JsonField;

public class HealthScaleStatItemModel {
    @JsonField("field_name")
    private String fieldName;
    /**
     * Held as an int here, unlike the String field_value in HealthScaleStatisticsModel.
     */
    @JsonField("field_value")
    private int fieldValue;
    @JsonField("field_color")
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
