/*
 * A plain JSON shape rather than a response, since it does not extend BaseResponse. It pairs an
 * evaluation type id with its list of ItemEvaluationType entries; a missing id stays 0.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemEvaluationType;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EvaluationTypeJson {
    @SerializedName(value = "evaluation_type_id")
    private int id;
    @SerializedName(value = "evaluation_type_items")
    private List<ItemEvaluationType> itemEvaluationTypes;

    public int getId() {
        return id;
    }

    public List<ItemEvaluationType> getItemEvaluationTypes() {
        return itemEvaluationTypes;
    }

}
