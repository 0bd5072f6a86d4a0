/*
 * Gson target whose "data" array becomes the list of evaluation aspect items. There is no setter,
 * and the list is null if data is absent.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EvaluationAspectResponse extends BaseResponse {
    @SerializedName(value = "data")
    private List<ItemEvaluationAspect> itemEvaluationAspects;

    public List<ItemEvaluationAspect> getItemEvaluationAspects() {
        return itemEvaluationAspects;
    }
}
