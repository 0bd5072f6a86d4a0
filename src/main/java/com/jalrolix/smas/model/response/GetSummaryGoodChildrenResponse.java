/*
 * Wraps the ItemSummaryGoodChildren object under the reply's "data" key, bound by Gson and null if
 * the key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemSummaryGoodChildren;

import com.google.gson.annotations.SerializedName;

public class GetSummaryGoodChildrenResponse extends BaseResponse {

    @SerializedName(value = "data")
    private ItemSummaryGoodChildren itemSummaryGoodChildren;

    public ItemSummaryGoodChildren getItemSummaryGoodChildren() {
        return itemSummaryGoodChildren;
    }
}
