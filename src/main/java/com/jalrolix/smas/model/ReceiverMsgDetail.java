/*
 * Describes one receiver of a message as read by Gson: an id kept as a string, the receiver's name
 * and an integer status. It is Serializable, as is the ReceiverMsgList that holds it.
 */
package com.jalrolix.smas.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ReceiverMsgDetail implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("receiver_name")
    private String receiverName;

    @SerializedName("status")
    private int status;

    public String getId() {
        return id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public int getStatus() {
        return status;
    }
}
