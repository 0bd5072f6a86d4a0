/*
 * Holds one evaluation option decoded by Gson: a type label under "type", an int under "value",
 * and the list of EvaluationAspectMonths under "months". The constructor and setter store the list
 * reference as given, and the getter returns that same list.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ClassItemGetAllEvaluationSelectionVNEN {
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private int value;
    @SerializedName("months")

    private ArrayList<EvaluationAspectMonths> evaluationAspectMonths;

    public ClassItemGetAllEvaluationSelectionVNEN(String type, int value, ArrayList<EvaluationAspectMonths> evaluationAspectMonths) {
        this.type = type;
        this.value = value;
        this.evaluationAspectMonths = evaluationAspectMonths;
    }

    public ArrayList<EvaluationAspectMonths> getEvaluationAspectMonths() {
        return evaluationAspectMonths;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setEvaluationAspectMonths(
        ArrayList<EvaluationAspectMonths> evaluationAspectMonths) {
        this.evaluationAspectMonths = evaluationAspectMonths;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns only the type, so wherever this object is turned into text it appears as that label,
     * or as null if type is unset.
     */
    @Override
    public String toString() {
        return type;
    }
}
