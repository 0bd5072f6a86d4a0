package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ClassInChargeData;

import q6.JsonName;

/**
 * Wraps one ClassInChargeData under "data". getClassInChargeData returns null if the field was
 * never set.
 */
public class ClassInChargeResponse extends BaseResponse {
    @JsonName(value = "data")
    private ClassInChargeData classInChargeData;

    public ClassInChargeData getClassInChargeData() {
        return classInChargeData;
    }
}
