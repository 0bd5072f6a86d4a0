/*
 * Holds one message as parsed by Gson: sender, date, subject, content, status, type, avatar fields
 * and attachments. Attachments come either as a single file (name, size, url) or as a files list.
 * parse builds a Message from a HomeNotificationListModels, and toNotification builds a
 * Notification from a Message; neither of them carries status or avatars.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Message {
    public final static int TYPE_MESSAGE = 2;

    @SerializedName("message_id")
    private long messageId;

    @SerializedName("sender_id")
    private long messageSenderId;

    @SerializedName("sender_name")
    private String messageSenderName;

    @SerializedName("sent_date")
    private String messageSentDate;

    @SerializedName("subject")
    private String messageSubject;

    @SerializedName("content")
    private String messageContent;

    @SerializedName("status")
    private int messageStatus;

    @SerializedName("sender_avatar")
    private String messageSenderAvatar;

    /**
     * messageSenderAvatarUrl has a getter but no setter, so only Gson fills it.
     * messageSenderAvatar is the reverse and is never read inside this class.
     */
    @SerializedName("sender_avatar_url")
    private String messageSenderAvatarUrl;

    @SerializedName("type")
    private int messageType;

    /**
     * Attachment list from the files key, kept apart from the single-file fields below; parse and
     * toNotification copy both.
     */
    @SerializedName("files")
    private ArrayList<AttachmentListData> listData;

    @SerializedName("file_name")
    private String fileName;

    @SerializedName("file_size")
    private String fileSize;

    @SerializedName("file_url")
    private String fileUrl;

    /**
     * Gson and parse use this constructor, and every field starts at its default of 0 or null.
     */
    public Message() {
    }

    public ArrayList<AttachmentListData> getListData() {
        return listData;
    }

    public void setListData(ArrayList<AttachmentListData> listData) {
        this.listData = listData;
    }

    /**
     * Leaves both avatar fields, the three file fields and listData null.
     */
    public Message(long messageId, long messageSenderId, String messageSenderName, String messageSentDate, String messageSubject, String messageContent, int messageStatus, int messageType) {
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
     * Private, so only code inside this class, such as toNotification, can read the id.
     */
    private long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getMessageSenderId() {
        return messageSenderId;
    }

    public void setMessageSenderId(long messageSenderId) {
        this.messageSenderId = messageSenderId;
    }

    public String getMessageSenderName() {
        return messageSenderName;
    }

    public void setMessageSenderName(String messageSenderName) {
        this.messageSenderName = messageSenderName;
    }

    public String getMessageSentDate() {
        return messageSentDate;
    }

    public void setMessageSentDate(String messageSentDate) {
        this.messageSentDate = messageSentDate;
    }

    public String getMessageSubject() {
        return messageSubject;
    }

    public void setMessageSubject(String messageSubject) {
        this.messageSubject = messageSubject;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMessageSenderAvatarUrl() {
        return messageSenderAvatarUrl;
    }

    public void setMessageSenderAvatar(String messageSenderAvatar) {
        this.messageSenderAvatar = messageSenderAvatar;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * parse HomeNotificationListModels thanh Message
     */
    public static Message parse(HomeNotificationListModels message) {
        // Copies id, sender, date, subject, content, type, the three file fields and the files
        // list. Status and avatars keep their defaults (0 and null). A null argument throws
        // NullPointerException at the first getter.
        Message m = new Message();
        m.setMessageId(message.getMessageId());
        m.setMessageSenderId(message.getMessageSenderId());
        m.setMessageSenderName(message.getSenderName());
        m.setMessageSentDate(message.getSentDate());
        m.setMessageSubject(message.getSubject());
        m.setMessageContent(message.getMessageContent());
        m.setMessageType(message.getType());
        m.setFileName(message.getFileName());
        m.setFileSize(message.getFileSize());
        m.setFileUrl(message.getFileUrl());
        m.setListData(message.getListData());
        return m;
    }

    /**
     * parse message thanh Notification
     */
    public static Notification toNotification(Message message) {
        // Unlike parse, this method accepts a null input and returns null for it.
        if (message == null) {
            return null;
        }
        Notification notification = new Notification();
        // Copies id, content, sender, date, subject, the file fields and the files list; status,
        // type and avatars are not carried over.
        notification.setNotificationId(message.getMessageId());
        notification.setContent(message.getMessageContent());
        notification.setSenderId(message.getMessageSenderId());
        notification.setSenderName(message.getMessageSenderName());
        notification.setSentDate(message.getMessageSentDate());
        notification.setSubject(message.getMessageSubject());
        notification.setFileName(message.getFileName());
        notification.setFileSize(message.getFileSize());
        notification.setFileUrl(message.getFileUrl());
        notification.setFiles(message.getListData());
        return notification;
    }
}
