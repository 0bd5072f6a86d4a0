package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import json.JsonField;

public class HealthScaleStatPieChartResponse extends BaseResponse{
    /**
     * The data key holds the pie-chart statistics payload.
     */
    @JsonField("data")
    private HealthScaleStatPieChartModel healthScaleStatModel;

    public HealthScaleStatPieChartModel getHealthScaleStatModel() {
        return healthScaleStatModel;
    }
}
