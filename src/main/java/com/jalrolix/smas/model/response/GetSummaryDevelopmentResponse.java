/*
 * Wraps the ItemSummaryDevelopment object under the reply's "data" key, bound by Gson and null if
 * the key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemSummaryDevelopment;

import com.google.gson.annotations.SerializedName;

public class GetSummaryDevelopmentResponse extends BaseResponse {

    @SerializedName(value = "data")
    private ItemSummaryDevelopment itemSummaryDevelopment;

    public ItemSummaryDevelopment getItemSummaryDevelopment() {
        return itemSummaryDevelopment;
    }
}
