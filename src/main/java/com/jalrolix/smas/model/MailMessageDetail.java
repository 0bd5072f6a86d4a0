/*
 * Holds one mail message, either read by Gson or built through the constructor, and can turn it
 * into a Notification. The constructor sets eight of the ten fields. The two avatar fields have no
 * setter and are not set by the constructor, so an object built in code returns null from
 * getMessageSenderAvatarUrl.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class MailMessageDetail {
    @SerializedName("message_id") private long messageId;
    @SerializedName("sender_id") private long messageSenderId;
    @SerializedName("sent_date") private String messageSentDate;
    @SerializedName("subject") private String messageSubject;
    @SerializedName("sent_avatar") private String messageSenderAvatar;
    @SerializedName("sent_avatar_url") private String messageSenderAvatarUrl;
    @SerializedName("sender_name") private String messageSenderName;
    @SerializedName("content") private String messageContent;
    @SerializedName("status") private int messageStatus;
    @SerializedName("type") private int messageType;

    /**
     * Named constant for a messageType value of 2; this class names no other type value.
     */
    public final static int TYPE_MESSAGE = 2;

    public MailMessageDetail(long messageId, long messageSenderId, String messageSenderName, String messageSentDate, String messageSubject,
                             String messageContent, int messageStatus, int messageType) {
        this.messageId = messageId;
        this.messageSenderId = messageSenderId;
        this.messageSenderName = messageSenderName;
        this.messageSentDate = messageSentDate;
        this.messageSubject = messageSubject;
        this.messageContent = messageContent;
        this.messageStatus = messageStatus;
        this.messageType = messageType;
    }

    /**
     * Private, but reachable from the static toNotification in the same class.
     */
    private long getMessageId() {
        return this.messageId;
    }

    public String getMessageContent() {
        return this.messageContent;
    }

    public String getMessageSenderAvatarUrl() {
        return this.messageSenderAvatarUrl;
    }

    public long getMessageSenderId() {
        return this.messageSenderId;
    }

    public String getMessageSenderName() {
        return this.messageSenderName;
    }

    public String getMessageSentDate() {
        return this.messageSentDate;
    }

    public int getMessageStatus() {
        return this.messageStatus;
    }

    public String getMessageSubject() {
        return this.messageSubject;
    }

    public int getMessageType() {
        return this.messageType;
    }

    /**
     * Copies the id, content, sender id, sender name, sent date and subject into a new
     * Notification; status, type and the avatar fields are not carried over. A null argument
     * returns null instead of throwing.
     */
    public static Notification toNotification(MailMessageDetail messageDetail) {
        if (messageDetail == null)
            return null;
        Notification notification = new Notification();
        // The long message id becomes the notification id.
        notification.setNotificationId(messageDetail.getMessageId());
        notification.setContent(messageDetail.getMessageContent());
        notification.setSenderId(messageDetail.getMessageSenderId());
        notification.setSenderName(messageDetail.getMessageSenderName());
        notification.setSentDate(messageDetail.getMessageSentDate());
        notification.setSubject(messageDetail.getMessageSubject());

        return notification;
    }
}
