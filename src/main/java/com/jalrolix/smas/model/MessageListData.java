package com.jalrolix.smas.model;

import java.util.List;

import json.JsonKey;

public class MessageListData {

    @JsonKey("total_items")
    private int totalItems;

    /**
     * Uses "messages", unlike the "messeages" key in MessageDetailListData.
     */
    @JsonKey("messages")
    private List<Message> messagesList;

    public List<Message> getMessagesList() {
        return messagesList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
