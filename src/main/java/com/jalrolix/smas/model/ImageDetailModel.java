/*
 * Response whose data key Gson reads as one string, alongside the fields inherited from
 * BaseResponse.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class ImageDetailModel extends BaseResponse {

    @SerializedName(value = "data")
    private String data;

    public String getData() {
        return data;
    }
}
