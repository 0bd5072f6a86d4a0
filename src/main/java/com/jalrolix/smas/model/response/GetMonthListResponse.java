/*
 * Wraps the MonthResponseData object under the reply's "data" key, bound by Gson and null if the
 * key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MonthResponseData;

import com.google.gson.annotations.SerializedName;

public class GetMonthListResponse extends BaseResponse {

    @SerializedName(value = "data")
    private MonthResponseData monthResponseData;

    public MonthResponseData getMonthResponseData() {
        return monthResponseData;
    }
}
