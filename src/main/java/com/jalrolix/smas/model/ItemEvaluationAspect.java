/*
 * Gson target for an evaluation aspect with an int code, a name and a description. toString
 * returns the name alone, so anything that renders these items as text shows only the name.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ItemEvaluationAspect {

    @SerializedName(value = "evaluation_aspect_code")
    private int evaluationAspectCode;
    @SerializedName(value = "evaluation_aspect_name")
    private String evaluationAspectName;
    @SerializedName(value = "evaluation_aspect_desc")
    private String evaluationAspectDesc;

    public int getEvaluationAspectCode() {
        return evaluationAspectCode;
    }

    public String getEvaluationAspectDesc() {
        return evaluationAspectDesc;
    }

    public String getEvaluationAspectName() {
        return evaluationAspectName;
    }

    @Override
    public String toString() {
        // Returns null when evaluation_aspect_name was absent.
        return evaluationAspectName;
    }
}
