package com.jalrolix.smas.model;

import java.util.ArrayList;

import q6.c_2;

/**
 * One message in the home notification list. The constructor sets only seven fields, so fileUrl,
 * fileName, fileSize and listData stay null until their setters run. Callers must check them
 * before use.
 */
public class HomeNotificationListModels {
    @c_2("message_id")
    private long messageId;
    @c_2("sender_id")
    private long messageSenderId;
    @c_2("sender_name")
    private String senderName;
    @c_2("sent_date")
    private String sentDate;
    @c_2("subject")
    private String subject;
    @c_2("type")
    private int type;
    @c_2("content")
    private String messageContent;
    /**
     * A single file URL, name and size sit beside the files list. fileSize is a String, not a
     * number.
     */
    @c_2("file_url")
    private String fileUrl;
    @c_2("file_name")
    private String fileName;
    @c_2("file_size")
    private String fileSize;
    @c_2("files")
    private ArrayList<AttachmentListData> listData;

    /**
     * Argument order differs from field order: type comes first and the two ids come last. Two
     * adjacent longs can be swapped without a compile error.
     */
    public HomeNotificationListModels(int type, String senderName, String sentDate, String subject, String messageContent, long messageSenderId, long messageId) {
        this.type = type;
        this.senderName = senderName;
        this.sentDate = sentDate;
        this.subject = subject;
        this.messageContent = messageContent;
        this.messageSenderId = messageSenderId;
        this.messageId = messageId;
    }

    /**
     * Null unless setListData has been called.
     */
    public ArrayList<AttachmentListData> getListData() {
        return listData;
    }

    public void setListData(ArrayList<AttachmentListData> listData) {
        this.listData = listData;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public long getMessageId() {
        return messageId;
    }

    public long getMessageSenderId() {
        return messageSenderId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSentDate() {
        return sentDate;
    }

    public String getSubject() {
        return subject;
    }

    public int getType() {
        return type;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageSenderId(long messageSenderId) {
        this.messageSenderId = messageSenderId;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setType(int type) {
        this.type = type;
    }
}
