/*
 * Carries one score entry for one field: its identifiers, display text, selectable options, a type
 * code, the edit and exemption flags and the current value. After construction only scoreValue can
 * change, through setScoreValue. cloneObject builds a new instance from the current field values.
 */
package com.jalrolix.smas.model;

public class StudentScoreFieldDetail implements CloneableObject<StudentScoreFieldDetail> {

    private String fieldCode;
    private int fieldId;
    private String fieldName;
    /**
     * Stored and returned as the same array reference, so changing its elements changes them for
     * every holder, clones included.
     */
    private String[] fieldSelection;
    private int fieldType;
    private boolean scoreEdit;
    private long scoreId;
    private String scoreName;
    private String scoreValue;
    private boolean isExempted;
    private String color;

    public StudentScoreFieldDetail(String fieldCode, int fieldId,
                                   String fieldName, String[] fieldSelection, int fieldType,
                                   boolean scoreEdit, long scoreId, String scoreName,
                                   String scoreValue, boolean isExempted, String color) {
        this.fieldCode = fieldCode;
        this.fieldId = fieldId;
        this.fieldName = fieldName;
        this.fieldSelection = fieldSelection;
        this.fieldType = fieldType;
        this.scoreEdit = scoreEdit;
        this.scoreId = scoreId;
        this.scoreName = scoreName;
        this.scoreValue = scoreValue;
        this.isExempted = isExempted;
        this.color = color;
    }

    @Override
    public StudentScoreFieldDetail cloneObject() {
        // References are copied, so the clone shares the fieldSelection array. Calling
        // setScoreValue on the clone replaces only its own string and leaves the original's value
        // as it was.
        return new StudentScoreFieldDetail(this.fieldCode, this.fieldId, this.fieldName,
                this.fieldSelection, this.fieldType, this.scoreEdit, this.scoreId, this.scoreName,
                this.scoreValue, this.isExempted, this.color);
    }

    public String getColor() {
        return color;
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

    public long getScoreId() {
        return scoreId;
    }

    public String getScoreName() {
        return scoreName;
    }

    public String getScoreValue() {
        return scoreValue;
    }

    public boolean isExempted() {
        return isExempted;
    }

    public boolean isScoreEdit() {
        return scoreEdit;
    }

    /**
     * Nothing is checked, so null or any text is accepted as the value.
     */
    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }
}
