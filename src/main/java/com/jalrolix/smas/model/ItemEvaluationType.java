/*
 * Gson target for one evaluation type: an int evaluation_type, string code, name and description,
 * a lock flag and a lock code. toString returns the name.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ItemEvaluationType {

    @SerializedName(value = "evaluation_type")
    private int evaluationType;

    @SerializedName(value = "evaluation_type_code")
    private String evaluationTypeCode;
    @SerializedName(value = "evaluation_type_name")
    private String evaluationTypeName;
    @SerializedName(value = "evaluation_type_desc")
    private String evaluationTypeDesc;
    /**
     * JSON is_lock maps to evaluationTypeLock and is read through isLock(); a missing key gives
     * false.
     */
    @SerializedName(value = "is_lock")
    private boolean evaluationTypeLock;
    @SerializedName(value = "lock_code")
    private String lockCode;

    public int getEvaluationType() {
        return evaluationType;
    }

    public String getEvaluationTypeCode() {
        return evaluationTypeCode;
    }

    public String getEvaluationTypeDesc() {
        return evaluationTypeDesc;
    }

    public String getEvaluationTypeName() {
        return evaluationTypeName;
    }

    public boolean isLock() {
        return evaluationTypeLock;
    }

    @Override
    public String toString() {
        // Returns null if evaluation_type_name was absent.
        return evaluationTypeName;
    }
}
