package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import q6.c_2;

public class GetVersionResponse extends BaseResponse {

    @c_2("data")
    private VersionResponse versionResponse;

    /**
     * Returns the nested object itself. It is null until filled.
     */
    public VersionResponse getVersionResponse() {
        return versionResponse;
    }
}
