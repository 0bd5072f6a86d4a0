/*
 * Extends BaseResponse and adds the bar-chart statistics payload taken from the JSON "data" key,
 * read through a single getter.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatResponse extends BaseResponse{
    @SerializedName("data")
    private HealthScaleStatModel healthScaleStatModel;

    public HealthScaleStatModel getHealthScaleStatModel() {
        return healthScaleStatModel;
    }
}
