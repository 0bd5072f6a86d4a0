/*
 * Extends BaseResponse and adds the pie-chart statistics payload read from the JSON "data" key,
 * exposed through a single getter.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatPieChartResponse extends BaseResponse{
    @SerializedName("data")
    private HealthScaleStatPieChartModel healthScaleStatModel;

    public HealthScaleStatPieChartModel getHealthScaleStatModel() {
        return healthScaleStatModel;
    }
}
