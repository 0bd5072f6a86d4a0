/*
 * Body of a conversation detail reply: the "messages" list of message models, a "total_items"
 * count and an "ewallet" value, all bound by Gson from those keys.
 */
package com.jalrolix.smas.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConversationsSupervisingDeptDetail {

    @SerializedName(value = "messages")
    private List<ConversationsSupervisingDeptDetailModel> conversationsSupervisingDeptDetailModels;
    /**
     * Read separately from the messages list, so nothing here keeps it equal to that list's size.
     */
    @SerializedName(value = "total_items")
    private int totalItems;
    /**
     * Held as a long; a missing key leaves 0.
     */
    @SerializedName(value = "ewallet")
    private long ewallet;

    public List<ConversationsSupervisingDeptDetailModel> getConversationsSupervisingDeptDetailModels() {
        return conversationsSupervisingDeptDetailModels;
    }

    public long getEwallet() {
        return ewallet;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
