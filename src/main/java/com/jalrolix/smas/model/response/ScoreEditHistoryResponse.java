/*
 * The field is public, so callers can read or overwrite it directly as well as through the getter.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ScoreEditHistoryData;

import com.google.gson.annotations.SerializedName;

public class ScoreEditHistoryResponse extends BaseResponse {
    @SerializedName("data")
    public ScoreEditHistoryData scoreEditHistoryData;

    public ScoreEditHistoryData getScoreEditHistoryData() {
        return scoreEditHistoryData;
    }
}
