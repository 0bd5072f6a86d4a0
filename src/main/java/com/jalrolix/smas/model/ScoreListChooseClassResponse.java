/*
 * Extends BaseResponse with one data object, which Gson maps into ClassListInChargeData; getData
 * returns null when that key is missing.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class ScoreListChooseClassResponse extends BaseResponse {
    @SerializedName("data")
    private ClassListInChargeData data;

    public ClassListInChargeData getData() {
        return data;
    }
}
