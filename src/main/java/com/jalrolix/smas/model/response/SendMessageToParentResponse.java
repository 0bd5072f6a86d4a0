/*
 * Reads the "data" object as a SendMessageToParentItem. It is null if absent.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

public class SendMessageToParentResponse extends BaseResponse {
    @SerializedName("data")
    private SendMessageToParentItem data;

    public SendMessageToParentItem getData() {
        return data;
    }
}
