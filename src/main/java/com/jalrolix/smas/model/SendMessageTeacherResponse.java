/*
 * A response whose data key Gson maps to a SendMessageTeacherItem, with the remaining fields
 * coming from BaseResponse. getData returns null if data is absent.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class SendMessageTeacherResponse extends BaseResponse {
    @SerializedName("data")
    private SendMessageTeacherItem data;

    public SendMessageTeacherItem getData() {
        return data;
    }
}
