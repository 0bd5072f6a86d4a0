package com.jalrolix.smas.model;

import q6.c_2;

/**
 * Pie-chart slice. percent is a float, but fieldValue is text and must parse as an int wherever
 * getSize counts it.
 */
public class ConductStatisticsModel {
    @c_2("field_name")
    private String fieldName;
    @c_2("field_color")
    private String fieldColor;
    @c_2("per_cent")
    private float percent;
    @c_2("field_value")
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
