/*
 * Gson target grouping a list of ItemEvaluationType under one int; the JSON key evaluation_type_id
 * is exposed through a field and getter named evaluationTypeCode.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ItemEvaluationResponseType {

    @SerializedName(value = "evaluation_type_id")
    private int evaluationTypeCode;

    @SerializedName(value = "evaluation_type_items")
    private List<ItemEvaluationType> evaluationTypes;

    public int getEvaluationTypeCode() {
        return evaluationTypeCode;
    }

    public List<ItemEvaluationType> getEvaluationTypes() {
        return evaluationTypes;
    }
}
