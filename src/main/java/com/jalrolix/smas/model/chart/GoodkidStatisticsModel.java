package com.jalrolix.smas.model.chart;

import q6.c_2;

/**
 * Chart entry that keeps the received percent apart from a separate display value.
 */
public class GoodkidStatisticsModel {

    @c_2("field_color")
    private String fieldColor;

    @c_2("field_name")
    private String fieldName;

    @c_2("field_value")
    private int fieldValue;

    @c_2("per_cent")
    private float percent;

    /**
     * Not annotated like the other fields and only set through setPercentToVisible; it stays 0
     * until then and does not follow percent.
     */
    private float percentToVisible;

    public String getFieldColor() {
        return fieldColor;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getFieldValue() {
        return fieldValue;
    }

    public float getPercent() {
        return percent;
    }

    public float getPercentToVisible() {
        return percentToVisible;
    }

    public void setPercentToVisible(float percentToVisible) {
        this.percentToVisible = percentToVisible;
    }
}
