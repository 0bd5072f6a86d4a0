package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.WeekItem;

import java.util.List;

import q6.JsonName;

/**
 * Holds the week list under "data". getWeekListResponseData returns null if the field was never
 * set.
 */
public class GetWeekListResponse extends BaseResponse {
    @JsonName(value = "data")
    private List<WeekItem> weekListResponseData;

    public List<WeekItem> getWeekListResponseData() {
        return weekListResponseData;
    }
}
