/*
 * Wraps the ConductConfigured object under the reply's "data" key, bound by Gson and null if that
 * key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ConductConfigured;

import com.google.gson.annotations.SerializedName;

public class ConductConfiguredResponse extends BaseResponse {
    @SerializedName(value = "data")
    private ConductConfigured data;

    public ConductConfigured getData() {
        return data;
    }
}
