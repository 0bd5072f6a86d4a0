package com.jalrolix.smas.model;

import java.io.Serializable;
import java.util.List;

import q6.c_2;

/**
 * Serializing this works only if every ReceiverMsgDetail in items is serializable and the runtime
 * list class is serializable too.
 */
public class ReceiverMsgList implements Serializable {
    @c_2("id")
    private String msgId;

    @c_2("item_name")
    private String itemName;

    @c_2("items")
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
