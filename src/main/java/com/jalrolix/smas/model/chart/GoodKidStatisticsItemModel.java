package com.jalrolix.smas.model.chart;

import q6.c_2;

/**
 * Has no setters or constructor, so its values stay null or 0 unless assigned by other means.
 */
public class GoodKidStatisticsItemModel {
    @c_2("field_color")
    private String fieldColor;
    @c_2("field_name")
    private String fieldName;
    @c_2("field_value")
    private int fieldValue;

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
