/*
 * Holds one chart entry that Gson reads from JSON: a color string, a label and an integer value,
 * each mapped from a snake_case key and exposed only through getters.
 */
package com.jalrolix.smas.model.chart;

import com.google.gson.annotations.SerializedName;

public class GoodKidStatisticsItemModel {
    @SerializedName("field_color")
    private String fieldColor;
    @SerializedName("field_name")
    private String fieldName;
    @SerializedName("field_value")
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
