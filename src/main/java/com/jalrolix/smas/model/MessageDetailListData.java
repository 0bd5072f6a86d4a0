package com.jalrolix.smas.model;

import java.util.List;

import json.JsonKey;

public class MessageDetailListData {

    @JsonKey("total_items")
    private int totalItems;

    /**
     * Matched against the response as spelled, "messeages", not "messages".
     */
    @JsonKey("messeages")
    private List<Message> messagesList;

    public List<Message> getMessagesList() {
        return messagesList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
