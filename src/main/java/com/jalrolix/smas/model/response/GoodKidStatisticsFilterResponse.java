/*
 * Wraps the GoodKidStatisticsGeneral object under the reply's "data" key; it is null when that key
 * is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.chart.GoodKidStatisticsGeneral;

import com.google.gson.annotations.SerializedName;

public class GoodKidStatisticsFilterResponse extends BaseResponse {

    @SerializedName(value = "data")
    private GoodKidStatisticsGeneral data;

    public GoodKidStatisticsGeneral getData() {
        return data;
    }
}
