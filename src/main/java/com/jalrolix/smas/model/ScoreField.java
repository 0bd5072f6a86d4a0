/*
 * Describes one score column for a student: an id, a code, a name, a type taken from the
 * FIELD_TYPE constants, optional selection choices, and the list of ScoreFieldDetail entries. Gson
 * fills it from the field_* keys, and ScoreField$$Parcelable carries it through a Parcel.
 */
package com.jalrolix.smas.model;

import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;

@Parcel
public class ScoreField implements CloneableObject<ScoreField>{
    public static final int DIEM_MIENG_ID =1;
    /**
     * Values compared against fieldType; field_type from the JSON is stored as it comes, with no
     * check against these constants.
     */
    public static final int FIELD_TYPE_SELECTION = 1;
    public static final int FIELD_TYPE_NUMBER = 2;
    public static final int FIELD_TYPE_TEXT = 3;
    public static final int FIELD_TYPE_VIEW_POPUP = 4;
    public static final int FIELD_TYPE_VIEW_DETAIL = 5;

    @SerializedName("field_id")
    private int fieldId;

    @SerializedName("field_code")
    private String fieldCode;

    @SerializedName("field_name")
    private String fieldName;

    @SerializedName("field_value")
    private List<ScoreFieldDetail> fieldValues;

    @SerializedName("field_type")
    private int fieldType;

    @SerializedName("field_selection")
    private String[] fieldSelection;

    public ScoreField(int fieldId, String fieldCode,String fieldName, List<ScoreFieldDetail> fieldValues, int fieldType, String[] selections) {
        this.fieldId = fieldId;
        this.fieldCode = fieldCode;
        this.fieldName = fieldName;
        this.fieldValues = fieldValues;
        this.fieldType = fieldType;
        this.fieldSelection = selections;
    }
    public ScoreField() {
    }

    public String getFieldCode() {
        return fieldCode;
    }

    public int getFieldId() {
        return fieldId;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String[] getFieldSelection() {
        return fieldSelection;
    }

    public int getFieldType() {
        return fieldType;
    }

    /**
     * Returns the list itself, not a copy, so Score.equals and other callers see and alter the
     * live details.
     */
    public List<ScoreFieldDetail> getFieldValue() {
        return fieldValues;
    }

    /**
     * fieldValues goes through AppUtils.cloneList, but fieldSelection stays the same array object,
     * so changing a choice in one ScoreField changes it in the clone too.
     */
    @Override
    public ScoreField cloneObject() {
        ScoreField cloneScoreField = new ScoreField();
        cloneScoreField.fieldId = this.fieldId;
        cloneScoreField.fieldCode = this.fieldCode;
        cloneScoreField.fieldName = this.fieldName;
        cloneScoreField.fieldValues = AppUtils.cloneList(this.fieldValues);
        cloneScoreField.fieldType = this.fieldType;
        cloneScoreField.fieldSelection = this.fieldSelection;
        return cloneScoreField;
    }
}
