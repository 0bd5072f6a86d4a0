/*
 * Wraps one ItemDataChartPhysical object from the reply's "data" key, bound by Gson and null if
 * the key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ItemDataChartPhysical;

import com.google.gson.annotations.SerializedName;

public class GetDataChartPhysicalResponse extends BaseResponse {

    @SerializedName(value = "data")
    private ItemDataChartPhysical itemDataChartPhysical;

    public ItemDataChartPhysical getItemDataChartPhysical() {
        return itemDataChartPhysical;
    }
}
