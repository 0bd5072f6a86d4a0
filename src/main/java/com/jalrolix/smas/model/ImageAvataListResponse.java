/*
 * Response wrapper whose data array Gson reads into a list of ImageAvatar, alongside the fields
 * inherited from BaseResponse.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ImageAvataListResponse extends BaseResponse {

    @SerializedName(value = "data")
    private List<ImageAvatar> listImageAvata;

    public List<ImageAvatar> getListImageAvata() {
        return listImageAvata;
    }
}
