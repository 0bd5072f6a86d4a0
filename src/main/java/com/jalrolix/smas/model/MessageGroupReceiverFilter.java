/*
 * Holds one receiver group from Gson, with its id, name and item count, and can copy itself
 * through cloneObject.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class MessageGroupReceiverFilter implements CloneableObject<MessageGroupReceiverFilter> {

    @SerializedName("group_id")
    private String groupId;

    @SerializedName("name")
    private String groupName;

    @SerializedName("num_items")
    private int numItems;

    @Override
    public MessageGroupReceiverFilter cloneObject() {
        // Uses the implicit no-arg constructor; all three fields are immutable or primitive, so
        // the copy stands alone.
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
