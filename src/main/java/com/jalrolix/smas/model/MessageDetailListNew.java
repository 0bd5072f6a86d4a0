/*
 * Same shape as MessageDetailListData, but holds MailMessageDetail items under the same messeages
 * key, plus the total count.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MessageDetailListNew {
    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("messeages")
    private List<MailMessageDetail> messagesList;

    public List<MailMessageDetail> getMessagesList() {
        return messagesList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
