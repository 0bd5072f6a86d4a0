/*
 * Response whose "data" object Gson maps to ConductStatModel; the other fields are inherited from
 * BaseResponse.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class ConductStatResponse extends BaseResponse {
    @SerializedName("data")
    private ConductStatModel conductStatModel;

    public ConductStatModel getConductStatModel() {
        return conductStatModel;
    }
}
