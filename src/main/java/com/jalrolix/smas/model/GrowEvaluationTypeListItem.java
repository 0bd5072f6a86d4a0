/*
 * Mutable bean pairing an evaluation group's integer id with its display name; Gson fills it from
 * evaluationGroupID and evaluationDevelopmentGroupName, or code sets the values.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class GrowEvaluationTypeListItem {
    @SerializedName("evaluationDevelopmentGroupName")
    private String evaluationDevelopmentGroupName;
    /**
     * Gson matches keys by exact case, so this annotation is what links "evaluationGroupID" to the
     * field.
     */
    @SerializedName("evaluationGroupID")
    private int evaluationGroupId;

    public GrowEvaluationTypeListItem() {
    }

    public String getEvaluationDevelopmentGroupName() {
        return evaluationDevelopmentGroupName;
    }

    public int getEvaluationGroupId() {
        return evaluationGroupId;
    }

    public void setEvaluationDevelopmentGroupName(String evaluationDevelopmentGroupName) {
        this.evaluationDevelopmentGroupName = evaluationDevelopmentGroupName;
    }

    public void setEvaluationGroupId(int evaluationGroupId) {
        this.evaluationGroupId = evaluationGroupId;
    }
}
