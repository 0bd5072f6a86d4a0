/*
 * Holds one entry of a message thread as read by Gson: id, owner flag and owner id, send time,
 * content, sender avatar, and the failed and total send counts. It offers only getters;
 * MessageDetailDTO.mapper turns it into a MessageDetailDTO.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class MessageDetail {

    @SerializedName("id")
    private String msgId;

    @SerializedName("is_owner")
    private boolean isOwner;

    @SerializedName("owner_id")
    private String ownerId;

    @SerializedName("time_send")
    private String dateTime;

    @SerializedName("msg_content")
    private String msgContent;

    @SerializedName("sender_avatar")
    private String senderAvatar;

    @SerializedName("send_fail")
    private int sendFail;

    @SerializedName("send_total")
    private int sendTotal;

    /**
     * Gson builds instances through this constructor.
     */
    public MessageDetail() {
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getSendFail() {
        return sendFail;
    }

    public int getSendTotal() {
        return sendTotal;
    }

    public String getSenderAvatar() {
        return senderAvatar;
    }

    public boolean isOwner() {
        return isOwner;
    }
}
