/*
 * Gson maps the "data" object to one ItemScoreStatisticsParent. It stays null if the key is
 * absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemScoreStatisticsParent;

import com.google.gson.annotations.SerializedName;

public class ScoreStatisticsFilterResponse extends BaseResponse {
    @SerializedName("data")
    private ItemScoreStatisticsParent data;

    public ItemScoreStatisticsParent getData() {
        return data;
    }
}
