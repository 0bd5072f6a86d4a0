/*
 * One figure in the attendance statistics: a section number, a type label, a color string, an
 * integer value, its float percent and a message. Gson fills it from the "field_*" keys, while the
 * full constructor and the setters let code build or adjust entries by hand.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentAttendanceStatisticsDetail {
    @Expose
    @SerializedName("field_section")
    private int fieldSection;
    @Expose
    @SerializedName("field_type")
    private String fieldType;
    @Expose
    @SerializedName("field_color")
    private String fieldColor;
    @Expose
    @SerializedName("field_value")
    private int fieldValue;
    /**
     * The percent travels as a float separate from fieldValue. Nothing here derives one from the
     * other, so whoever fills the entry must set both to agree.
     */
    @Expose
    @SerializedName("field_percent")
    private float fieldPercent;
    @SerializedName("field_message")
    private String fieldMessage;

    public StudentAttendanceStatisticsDetail() {
    }

    public StudentAttendanceStatisticsDetail(int fieldSection, String fieldType, String fieldColor, int fieldValue, float fieldPercent, String fieldMessage) {
        this.fieldSection = fieldSection;
        this.fieldType = fieldType;
        this.fieldColor = fieldColor;
        this.fieldValue = fieldValue;
        this.fieldPercent = fieldPercent;
        this.fieldMessage = fieldMessage;
    }

    public String getFieldColor() {
        return fieldColor;
    }

    public String getFieldMessage() {
        return fieldMessage;
    }

    public float getFieldPercent() {
        return fieldPercent;
    }

    public int getFieldSection() {
        return fieldSection;
    }

    public String getFieldType() {
        return fieldType;
    }

    public int getFieldValue() {
        return fieldValue;
    }

    public void setFieldColor(String fieldColor) {
        this.fieldColor = fieldColor;
    }

    public void setFieldMessage(String fieldMessage) {
        this.fieldMessage = fieldMessage;
    }

    public void setFieldPercent(float fieldPercent) {
        this.fieldPercent = fieldPercent;
    }

    public void setFieldSection(int fieldSection) {
        this.fieldSection = fieldSection;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public void setFieldValue(int fieldValue) {
        this.fieldValue = fieldValue;
    }
}
