package com.jalrolix.smas.model;

import java.util.List;

import json.JsonKey;

public class MessageDetailListNew {
    @JsonKey("total_items")
    private int totalItems;

    /**
     * Same key as MessageDetailListData, but the elements parse as MailMessageDetail.
     */
    @JsonKey("messeages")
    private List<MailMessageDetail> messagesList;

    public List<MailMessageDetail> getMessagesList() {
        return messagesList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
