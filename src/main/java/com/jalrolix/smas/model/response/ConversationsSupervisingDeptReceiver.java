/*
 * One receiver of a message, parsed by Gson. Its status flag feeds the combined value that
 * ConversationsSupervisingDeptDetailModel.getMessageStatus computes over all receivers.
 */
package com.jalrolix.smas.model.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * All fields are int, String or boolean, so Java serialization can write an instance without extra
 * handling.
 */
public class ConversationsSupervisingDeptReceiver implements Serializable {
    @SerializedName(value = "receiver_id")
    private int receiverId;
    @SerializedName(value = "receiver_name")
    private String receiverName;
    @SerializedName(value = "receiver_supervising_name")
    private String receiverSupervisingName;
    /**
     * A missing key leaves this false, which alone makes the whole message's combined status
     * false.
     */
    @SerializedName(value = "receiver_status")
    private boolean receiverStatus;
    @SerializedName(value = "receiver_phone")
    private String receiverPhone;

    public int getReceiverId() {
        return receiverId;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public boolean getReceiverStatus() {
        return receiverStatus;
    }

    public String getReceiverSupervisingName() {
        return receiverSupervisingName;
    }
}
