package com.jalrolix.smas.model;

import json.JsonKey;

public class MessageGroupReceiverFilter implements CloneableObject<MessageGroupReceiverFilter> {

    @JsonKey("group_id")
    private String groupId;

    @JsonKey("name")
    private String groupName;

    @JsonKey("num_items")
    private int numItems;

    @Override
    public MessageGroupReceiverFilter cloneObject() {
        // Copies all three fields; the strings are shared, not duplicated.
        MessageGroupReceiverFilter result = new MessageGroupReceiverFilter();
        result.groupId = this.groupId;
        result.numItems = this.numItems;
        result.groupName = this.groupName;
        return result;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getNumItems() {
        return numItems;
    }
}
