package com.jalrolix.smas.model;

import json.JsonKey;

/**
 * One message item from the response. It has getters only, and is_owner is exposed as isOwner().
 */
public class MessageDetail {

    @JsonKey("id")
    private String msgId;

    @JsonKey("is_owner")
    private boolean isOwner;

    @JsonKey("owner_id")
    private String ownerId;

    @JsonKey("time_send")
    private String dateTime;

    @JsonKey("msg_content")
    private String msgContent;

    @JsonKey("sender_avatar")
    private String senderAvatar;

    @JsonKey("send_fail")
    private int sendFail;

    @JsonKey("send_total")
    private int sendTotal;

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
