package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.chart.GoodKidStatisticsGeneral;

import q6.JsonName;

/**
 * Wraps the good-kid statistics under "data". getData returns null if the field was never set.
 */
public class GoodKidStatisticsFilterResponse extends BaseResponse {

    @JsonName(value = "data")
    private GoodKidStatisticsGeneral data;

    public GoodKidStatisticsGeneral getData() {
        return data;
    }
}
