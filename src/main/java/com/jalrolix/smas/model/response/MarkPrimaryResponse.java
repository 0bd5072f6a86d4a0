/*
 * Wraps the MarkPrimaryData object under the reply's "data" key; it is null when that key is
 * absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MarkPrimaryData;

import com.google.gson.annotations.SerializedName;

public class MarkPrimaryResponse extends BaseResponse {
    @SerializedName(value = "data")
    private MarkPrimaryData data;

    public MarkPrimaryData getData() {
        return data;
    }
}
