/*
 * Holds one possible message receiver from Gson, with id, phone number, name and remaining message
 * count. It adds a selection flag that only the client sets. The object can be Java-serialized and
 * cloned, and the clone carries the selection state too.
 */
package com.jalrolix.smas.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MessageReceiverFilter implements Serializable, CloneableObject<MessageReceiverFilter> {

    @SerializedName("id")
    private String receiverId;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("remaining_messages")
    private int remainingMessages;

    /**
     * The only field without a SerializedName; it is set through setSelected. It is not transient, so
     * Java serialization keeps it.
     */
    private boolean isSelected;

    /**
     * Gson builds instances through this no-arg constructor.
     */
    public MessageReceiverFilter() {
    }


    @Override
    public MessageReceiverFilter cloneObject() {
        // Copies isSelected as well, so a clone of a selected receiver starts selected. Changing
        // the clone's flag afterwards leaves the source as it was.
        MessageReceiverFilter result = new MessageReceiverFilter();
        result.receiverId = this.receiverId;
        result.remainingMessages = this.remainingMessages;
        result.itemName = this.itemName;
        result.phoneNumber = this.phoneNumber;
        result.isSelected = this.isSelected;
        return result;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public int getRemainingMessages() {
        return remainingMessages;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
