/*
 * A Gson page of Message objects with a total count. The JSON key is spelled messeages and must
 * match the response exactly.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MessageDetailListData {

    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("messeages")
    private List<Message> messagesList;

    public List<Message> getMessagesList() {
        return messagesList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
