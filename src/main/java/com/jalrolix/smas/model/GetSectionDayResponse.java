/*
 * Gson response mapping the "data" array to ItemSectionDay entries, beside the inherited
 * BaseResponse fields.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetSectionDayResponse extends BaseResponse {

    @SerializedName("data")
    private List<ItemSectionDay> data;

    public List<ItemSectionDay> getData() {
        return data;
    }
}
