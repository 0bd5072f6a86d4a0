package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemScoreEditHistoryDetail;

import q6.c_2;

/**
 * The field is package-private, so this package can set it directly.
 */
public class ScoreEditHistoryDetailResponse extends BaseResponse {
    @c_2("data")
    ItemScoreEditHistoryDetail scoreEditHistoryDetail;

    public ItemScoreEditHistoryDetail getScoreEditHistoryDetail() {
        return scoreEditHistoryDetail;
    }
}
