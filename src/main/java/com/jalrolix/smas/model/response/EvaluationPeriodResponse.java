package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.EvaluationPeriodData;

import q6.JsonName;

/**
 * Wraps one EvaluationPeriodData under "data". getData returns null if the field was never set.
 */
public class EvaluationPeriodResponse extends BaseResponse {

    @JsonName(value = "data")
    private EvaluationPeriodData data;

    public EvaluationPeriodData getData() {
        return data;
    }
}
