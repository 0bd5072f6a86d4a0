/*
 * Wraps the ClassInChargeData object under the reply's "data" key; Gson binds it by that key and
 * leaves it null if missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ClassInChargeData;

import com.google.gson.annotations.SerializedName;

public class ClassInChargeResponse extends BaseResponse {
    @SerializedName(value = "data")
    private ClassInChargeData classInChargeData;

    public ClassInChargeData getClassInChargeData() {
        return classInChargeData;
    }
}
