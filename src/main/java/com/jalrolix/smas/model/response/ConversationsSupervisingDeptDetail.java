package com.jalrolix.smas.model.response;

import java.util.List;

import q6.JsonName;

/**
 * Message page for a supervising-department conversation. totalItems has its own key and is not
 * computed from the message list, so the two can differ.
 */
public class ConversationsSupervisingDeptDetail {

    @JsonName(value = "messages")
    private List<ConversationsSupervisingDeptDetailModel> conversationsSupervisingDeptDetailModels;
    @JsonName(value = "total_items")
    private int totalItems;
    @JsonName(value = "ewallet")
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
