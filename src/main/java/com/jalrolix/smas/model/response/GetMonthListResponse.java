package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MonthResponseData;

import q6.JsonName;

/**
 * Wraps one MonthResponseData under "data". getMonthResponseData returns null if the field was
 * never set.
 */
public class GetMonthListResponse extends BaseResponse {

    @JsonName(value = "data")
    private MonthResponseData monthResponseData;

    public MonthResponseData getMonthResponseData() {
        return monthResponseData;
    }
}
