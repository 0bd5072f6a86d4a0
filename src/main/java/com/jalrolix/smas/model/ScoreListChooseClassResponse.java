package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.c_2;

/**
 * Adds a data payload to BaseResponse. getData returns null until the field is assigned.
 */
public class ScoreListChooseClassResponse extends BaseResponse {
    @c_2("data")
    private ClassListInChargeData data;

    public ClassListInChargeData getData() {
        return data;
    }
}
