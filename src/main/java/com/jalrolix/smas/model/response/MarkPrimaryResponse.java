package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MarkPrimaryData;

import q6.JsonName;

/**
 * Wraps one MarkPrimaryData under "data". getData returns null if the field was never set.
 */
public class MarkPrimaryResponse extends BaseResponse {
    @JsonName(value = "data")
    private MarkPrimaryData data;

    public MarkPrimaryData getData() {
        return data;
    }
}
