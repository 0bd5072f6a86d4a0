package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.c_2;

/**
 * Response wrapper whose data is the grouped conduct statistics model.
 */
public class ConductStatResponse extends BaseResponse {
    @c_2("data")
    private ConductStatModel conductStatModel;

    public ConductStatModel getConductStatModel() {
        return conductStatModel;
    }
}
