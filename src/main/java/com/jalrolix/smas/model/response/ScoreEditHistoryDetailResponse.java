/*
 * The field has package access, so classes in this package can read it directly as well as through
 * the getter.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemScoreEditHistoryDetail;

import com.google.gson.annotations.SerializedName;

public class ScoreEditHistoryDetailResponse extends BaseResponse {
    @SerializedName("data")
    ItemScoreEditHistoryDetail scoreEditHistoryDetail;

    public ItemScoreEditHistoryDetail getScoreEditHistoryDetail() {
        return scoreEditHistoryDetail;
    }
}
