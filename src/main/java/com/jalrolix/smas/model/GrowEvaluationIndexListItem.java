/*
 * Mutable bean for one evaluation index entry, holding a code, a numeric index id and a name; Gson
 * fills it, and the setters let code build or change entries.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class GrowEvaluationIndexListItem {
    @SerializedName("evaluationDevCode")
    private String evaluationDevCode;

    /**
     * The JSON key ends in "ID" while the field ends in "Id", and this annotation links the two;
     * the value must fit in an int.
     */
    @SerializedName("evaluationDevIndexID")
    private int evaluationDevIndexId;

    @SerializedName("evaluationDevName")
    private String evaluationDevName;

    public GrowEvaluationIndexListItem() {
    }

    public String getEvaluationDevCode() {
        return evaluationDevCode;
    }

    public int getEvaluationDevIndexId() {
        return evaluationDevIndexId;
    }

    public String getEvaluationDevName() {
        return evaluationDevName;
    }

    public void setEvaluationDevCode(String evaluationDevCode) {
        this.evaluationDevCode = evaluationDevCode;
    }

    public void setEvaluationDevIndexId(int evaluationDevIndexId) {
        this.evaluationDevIndexId = evaluationDevIndexId;
    }

    public void setEvaluationDevName(String evaluationDevName) {
        this.evaluationDevName = evaluationDevName;
    }


}
