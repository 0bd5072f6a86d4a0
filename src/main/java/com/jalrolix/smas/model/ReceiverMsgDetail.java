package com.jalrolix.smas.model;

import java.io.Serializable;

import q6.c_2;

/**
 * Implements Serializable. Every field is a String or an int, and both serialize without further
 * work.
 */
public class ReceiverMsgDetail implements Serializable {
    @c_2("id")
    private String id;

    @c_2("receiver_name")
    private String receiverName;

    @c_2("status")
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
