package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.c_2;

/**
 * Response wrapper whose data is the pie-chart statistics model.
 */
public class ConductStatPieChartResponse extends BaseResponse {
    @c_2("data")
    private ConductStatPieChartModel conductStatPieChartModel;

    public ConductStatPieChartModel getConductStatPieChartModel() {
        return conductStatPieChartModel;
    }
}
