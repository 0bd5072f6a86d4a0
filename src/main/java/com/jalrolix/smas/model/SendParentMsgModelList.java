/*
 * Wraps the list_content_sms array of a JSON reply as SendParentMsgModel entries. The list stays
 * null when that key is missing.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SendParentMsgModelList {
    @SerializedName("list_content_sms")
    private List<SendParentMsgModel> sendParentMsgModels;

    public List<SendParentMsgModel> getSendParentMsgModels() {
        return sendParentMsgModels;
    }
}
