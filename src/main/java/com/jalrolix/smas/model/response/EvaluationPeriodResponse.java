/*
 * Wraps the EvaluationPeriodData object under the reply's "data" key; Gson leaves it null when
 * absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.EvaluationPeriodData;

import com.google.gson.annotations.SerializedName;

public class EvaluationPeriodResponse extends BaseResponse {

    @SerializedName(value = "data")
    private EvaluationPeriodData data;

    public EvaluationPeriodData getData() {
        return data;
    }
}
