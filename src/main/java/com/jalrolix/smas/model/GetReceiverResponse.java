package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;
import com.jalrolix.smas.model.response.ConversationsSupervisingDeptReceiver;

import java.io.Serializable;
import java.util.List;

import q6.c_2;

public class GetReceiverResponse extends BaseResponse implements Serializable {

    /**
     * This is kept apart from receiver. Nothing here keeps it equal to receiver.size(), so the two
     * can differ.
     */
    @c_2("total_items")
    private int totalItems;

    @c_2("receiver")
    private List<ConversationsSupervisingDeptReceiver> receiver;

    public List<ConversationsSupervisingDeptReceiver> getReceiver() {
        return receiver;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
