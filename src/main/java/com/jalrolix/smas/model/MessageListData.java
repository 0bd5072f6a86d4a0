/*
 * A Gson page of Message objects with their total count, read from the messages key rather than
 * the messeages key used by MessageDetailListData.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MessageListData {

    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("messages")
    private List<Message> messagesList;

    public List<Message> getMessagesList() {
        return messagesList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
