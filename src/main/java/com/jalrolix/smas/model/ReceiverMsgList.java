/*
 * Groups the receivers of one message under its string id and item name, with the "items" array
 * deserialized by Gson into ReceiverMsgDetail objects; Java serialization of the whole list also
 * needs the list instance to be serializable.
 */
package com.jalrolix.smas.model;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReceiverMsgList implements Serializable {
    @SerializedName("id")
    private String msgId;

    @SerializedName("item_name")
    private String itemName;

    @SerializedName("items")
    private List<ReceiverMsgDetail> items;

    public String getItemName() {
        return itemName;
    }

    public List<ReceiverMsgDetail> getItems() {
        return items;
    }

    public String getMsgId() {
        return msgId;
    }
}
