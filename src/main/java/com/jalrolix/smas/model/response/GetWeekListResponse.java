/*
 * Wraps the list of WeekItem entries under the reply's "data" key; Gson leaves it null when that
 * key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.WeekItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetWeekListResponse extends BaseResponse {
    @SerializedName(value = "data")
    private List<WeekItem> weekListResponseData;

    public List<WeekItem> getWeekListResponseData() {
        return weekListResponseData;
    }
}
