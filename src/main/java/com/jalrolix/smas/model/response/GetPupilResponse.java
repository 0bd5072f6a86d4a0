/*
 * Wraps the GetPupilData object under the reply's "data" key; null when that key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.GetPupilData;

import com.google.gson.annotations.SerializedName;

public class GetPupilResponse extends BaseResponse {
    @SerializedName(value = "data")
    private GetPupilData data;

    public GetPupilData getData() {
        return data;
    }
}
