/*
 * Stores one evaluation cell for a pupil, which Gson maps from the keys "is_exemption", "is_lock",
 * "key", "type" and "value". This class does not override equals, so the owning pupil class
 * compares entries field by field in its own equals.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class EvaluationPupilVNENListPupilsEvaluation {
    @SerializedName("is_exemption")
    private boolean isExemption;
    @SerializedName("is_lock")
    private boolean isLock;
    @SerializedName("key")
    private String key;
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;

    /**
     * Copies all five fields. The three strings are shared references, but String is immutable, so
     * a setter call on either object never changes the other.
     */
    public EvaluationPupilVNENListPupilsEvaluation(EvaluationPupilVNENListPupilsEvaluation evaluationPupilVNENListPupilsEvaluation) {

        this.key = evaluationPupilVNENListPupilsEvaluation.key;
        this.type = evaluationPupilVNENListPupilsEvaluation.type;
        this.value = evaluationPupilVNENListPupilsEvaluation.value;
        this.isLock = evaluationPupilVNENListPupilsEvaluation.isLock;
        this.isExemption = evaluationPupilVNENListPupilsEvaluation.isExemption;
    }

    /**
     * Stores each argument as given; null strings are kept, and the pupil class's equals then
     * skips those fields.
     */
    public EvaluationPupilVNENListPupilsEvaluation(String key, String type, String value, boolean isLock, boolean isExemption) {
        this.key = key;
        this.type = type;
        this.value = value;
        this.isLock = isLock;
        this.isExemption = isExemption;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public boolean isExemption() {
        return isExemption;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setExemption(boolean exemption) {
        isExemption = exemption;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
