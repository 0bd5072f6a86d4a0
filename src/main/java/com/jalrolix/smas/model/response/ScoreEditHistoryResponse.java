package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ScoreEditHistoryData;

import q6.c_2;

/**
 * The field is public, so callers can set it without the getter.
 */
public class ScoreEditHistoryResponse extends BaseResponse {
    @c_2("data")
    public ScoreEditHistoryData scoreEditHistoryData;

    public ScoreEditHistoryData getScoreEditHistoryData() {
        return scoreEditHistoryData;
    }
}
