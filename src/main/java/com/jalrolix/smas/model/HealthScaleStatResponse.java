package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import json.JsonField;

public class HealthScaleStatResponse extends BaseResponse{
    /**
     * The data key holds the statistics payload with per-group details.
     */
    @JsonField("data")
    private HealthScaleStatModel healthScaleStatModel;

    public HealthScaleStatModel getHealthScaleStatModel() {
        return healthScaleStatModel;
    }
}
