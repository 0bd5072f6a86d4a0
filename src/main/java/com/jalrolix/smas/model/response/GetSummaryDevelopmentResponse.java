package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemSummaryDevelopment;

import q6.JsonName;

/**
 * Wraps the development summary under "data". getItemSummaryDevelopment returns null if the field
 * was never set.
 */
public class GetSummaryDevelopmentResponse extends BaseResponse {

    @JsonName(value = "data")
    private ItemSummaryDevelopment itemSummaryDevelopment;

    public ItemSummaryDevelopment getItemSummaryDevelopment() {
        return itemSummaryDevelopment;
    }
}
