/*
 * Wraps one ItemPrimaryEvaluationStatisticsParent object taken from the reply's "data" key, bound
 * by Gson and null if that key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemPrimaryEvaluationStatisticsParent;

import com.google.gson.annotations.SerializedName;

public class EvaluationPrimaryStatisticsResponse extends BaseResponse {

    @SerializedName(value = "data")
    private ItemPrimaryEvaluationStatisticsParent data;

    public ItemPrimaryEvaluationStatisticsParent getData() {
        return data;
    }
}
