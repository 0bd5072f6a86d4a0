package com.jalrolix.smas.model;

import q6.c_2;

/**
 * One chart slice from the same keys ConductStatisticsModel reads. Here fieldValue is an int,
 * while the percent and order stay strings.
 */
public class ConductStatItemModel {
    @c_2("field_name")
    private String fieldName;
    @c_2("field_color")

    private String fieldColor;
    @c_2("per_cent")

    private String fieldPercent;
    @c_2("field_value")

    private int fieldValue;
    @c_2("field_order")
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
