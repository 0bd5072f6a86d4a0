/*
 * Holds a thread's id, receiver name and MessageDetailDTO entries. The private constructor stores
 * the list as given and getItems returns that same list, so changes to it show in this object.
 */
package com.jalrolix.smas.model;

import java.util.List;

public class MessageDetailListDTO {

    private String msgId;

    private String receiverName;

    private List<MessageDetailDTO> items;

    private MessageDetailListDTO(String msgId, String receiverName, List<MessageDetailDTO> items) {
        this.msgId = msgId;
        this.receiverName = receiverName;
        this.items = items;
    }

    public List<MessageDetailDTO> getItems() {
        return items;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getReceiverName() {
        return receiverName;
    }
}
