package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ClassConductData;

import q6.JsonName;

/**
 * Wraps one ClassConductData under "data". There is no setter, so getData returns null unless the
 * field was set.
 */
public class ClassConductResponse extends BaseResponse {
    @JsonName(value = "data")
    private ClassConductData data;

    public ClassConductData getData() {
        return data;
    }
}
