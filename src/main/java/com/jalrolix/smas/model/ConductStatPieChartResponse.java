/*
 * Response whose "data" object Gson maps to ConductStatPieChartModel; the remaining response
 * fields come from BaseResponse.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class ConductStatPieChartResponse extends BaseResponse {
    @SerializedName("data")
    private ConductStatPieChartModel conductStatPieChartModel;

    public ConductStatPieChartModel getConductStatPieChartModel() {
        return conductStatPieChartModel;
    }
}
