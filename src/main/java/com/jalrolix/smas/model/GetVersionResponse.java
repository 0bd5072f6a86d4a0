/*
 * Gson response whose "data" object is read into a VersionResponse, beside the fields inherited
 * from BaseResponse.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class GetVersionResponse extends BaseResponse {

    @SerializedName("data")
    private VersionResponse versionResponse;

    public VersionResponse getVersionResponse() {
        return versionResponse;
    }
}
