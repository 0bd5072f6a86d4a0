/*
 * Gson response carrying a receiver list of ConversationsSupervisingDeptReceiver entries and a
 * total_items count beside the BaseResponse fields; it is also Serializable.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.ConversationsSupervisingDeptReceiver;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetReceiverResponse extends BaseResponse implements Serializable {

    /**
     * Taken from the JSON as sent, not derived from the size of receiver.
     */
    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("receiver")
    private List<ConversationsSupervisingDeptReceiver> receiver;

    public List<ConversationsSupervisingDeptReceiver> getReceiver() {
        return receiver;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
