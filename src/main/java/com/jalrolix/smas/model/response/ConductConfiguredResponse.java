package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ConductConfigured;

import q6.JsonName;

/**
 * Wraps one ConductConfigured object under "data". getData returns null if the field was never
 * set.
 */
public class ConductConfiguredResponse extends BaseResponse {
    @JsonName(value = "data")
    private ConductConfigured data;

    public ConductConfigured getData() {
        return data;
    }
}
