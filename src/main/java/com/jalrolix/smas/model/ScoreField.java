package com.jalrolix.smas.model;

import java.util.List;

import org.parceler.Parcel;

import q6.c_2;

@Parcel
public class ScoreField implements CloneableObject<ScoreField>{
    public static final int DIEM_MIENG_ID =1;
    public static final int FIELD_TYPE_SELECTION = 1;
    public static final int FIELD_TYPE_NUMBER = 2;
    public static final int FIELD_TYPE_TEXT = 3;
    public static final int FIELD_TYPE_VIEW_POPUP = 4;
    public static final int FIELD_TYPE_VIEW_DETAIL = 5;

    @c_2("field_id")
    private int fieldId;

    @c_2("field_code")
    private String fieldCode;

    @c_2("field_name")
    private String fieldName;

    @c_2("field_value")
    private List<ScoreFieldDetail> fieldValues;

    @c_2("field_type")
    private int fieldType;

    @c_2("field_selection")
    private String[] fieldSelection;

    /**
     * The list and array are stored as given, not copied, so later changes by the caller show
     * here.
     */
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
     * Returns fieldValues itself. Score.equals walks it by index, so element order matters there.
     */
    public List<ScoreFieldDetail> getFieldValue() {
        return fieldValues;
    }

    @Override
    public ScoreField cloneObject() {
        ScoreField cloneScoreField = new ScoreField();
        cloneScoreField.fieldId = this.fieldId;
        cloneScoreField.fieldCode = this.fieldCode;
        cloneScoreField.fieldName = this.fieldName;
        cloneScoreField.fieldValues = this.fieldValues;
        cloneScoreField.fieldType = this.fieldType;
        cloneScoreField.fieldSelection = this.fieldSelection;
        return cloneScoreField;
    }
}
