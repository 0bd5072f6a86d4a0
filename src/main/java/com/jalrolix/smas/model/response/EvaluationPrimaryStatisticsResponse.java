package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemPrimaryEvaluationStatisticsParent;

import q6.JsonName;

/**
 * Wraps primary evaluation statistics under "data". getData returns null if the field was never
 * set.
 */
public class EvaluationPrimaryStatisticsResponse extends BaseResponse {

    @JsonName(value = "data")
    private ItemPrimaryEvaluationStatisticsParent data;

    public ItemPrimaryEvaluationStatisticsParent getData() {
        return data;
    }
}
