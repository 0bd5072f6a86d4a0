/*
 * Holds one chart entry read by Gson, shaped like the item model but also carrying the server's
 * percentage from per_cent and a second percentage that only callers fill in.
 */
package com.jalrolix.smas.model.chart;

import com.google.gson.annotations.SerializedName;

public class GoodkidStatisticsModel {

    @SerializedName("field_color")
    private String fieldColor;

    @SerializedName("field_name")
    private String fieldName;

    @SerializedName("field_value")
    private int fieldValue;

    @SerializedName("per_cent")
    private float percent;

    /**
     * Unlike the other fields it has no SerializedName annotation; it stays 0 until
     * setPercentToVisible is called.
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
