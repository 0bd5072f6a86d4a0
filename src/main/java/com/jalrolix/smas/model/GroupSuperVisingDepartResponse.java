package com.jalrolix.smas.model;

import java.util.List;

import json.JsonField;

public class GroupSuperVisingDepartResponse {
    @JsonField("items")
    private List<MessageGroupDetailModel> items;
    /**
     * The JSON key id lands in msgId and is kept as a String.
     */
    @JsonField("id")
    private String msgId;
    @JsonField("type")
    private String type;

    public List<MessageGroupDetailModel> getItems() {
        return items;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getType() {
        return type;
    }
}
