package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemScoreStatisticsParent;

import q6.c_2;

public class ScoreStatisticsFilterResponse extends BaseResponse {
    @c_2("data")
    private ItemScoreStatisticsParent data;

    public ItemScoreStatisticsParent getData() {
        return data;
    }
}
