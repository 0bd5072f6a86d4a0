/*
 * Wraps the payload found under the JSON key "data" in a type that extends BaseResponse; callers
 * reach the evaluation list data through getData.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class EvaluationPupilVNENListResponse extends BaseResponse {
    @SerializedName("data")
    private EvaluationPupilVNENListData data;

    public EvaluationPupilVNENListResponse(EvaluationPupilVNENListData data) {
        this.data = data;
    }

    public EvaluationPupilVNENListData getData() {
        return data;
    }

    public void setData(EvaluationPupilVNENListData data) {
        this.data = data;
    }
}
