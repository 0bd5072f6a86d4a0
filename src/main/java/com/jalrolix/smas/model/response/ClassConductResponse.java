/*
 * Wraps the single ClassConductData object found under the reply's "data" key; it stays null when
 * the key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ClassConductData;

import com.google.gson.annotations.SerializedName;

public class ClassConductResponse extends BaseResponse {
    @SerializedName(value = "data")
    private ClassConductData data;

    public ClassConductData getData() {
        return data;
    }
}
