/*
 * Holds one message thread as read by Gson: its id, the receiver's name and the MessageDetail
 * entries from list_item, exposed only through getters.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MessageDetailList {

    @SerializedName("id")
    private String msgId;

    @SerializedName("receiver_name")
    private String receiverName;

    @SerializedName("list_item")
    private List<MessageDetail> items;

    public List<MessageDetail> getItems() {
        return items;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getReceiverName() {
        return receiverName;
    }
}
