package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.GetPupilData;

import q6.JsonName;

/**
 * Wraps one GetPupilData under "data". getData returns null if the field was never set.
 */
public class GetPupilResponse extends BaseResponse {
    @JsonName(value = "data")
    private GetPupilData data;

    public GetPupilData getData() {
        return data;
    }
}
