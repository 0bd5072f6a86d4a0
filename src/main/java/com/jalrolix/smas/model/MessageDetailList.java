package com.jalrolix.smas.model;

import java.util.List;

import json.JsonKey;

/**
 * Response wrapper: message id, receiver name, and the MessageDetail items under list_item.
 */
public class MessageDetailList {

    @JsonKey("id")
    private String msgId;

    @JsonKey("receiver_name")
    private String receiverName;

    @JsonKey("list_item")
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
