/*
 * Holds one notification message as decoded by Gson: sender, date, subject, content and a numeric
 * type. Attachments arrive either as a single file (URL, name, size) or as a "files" list of
 * AttachmentListData. The getters and setters only copy values in and out, and no field is checked
 * or derived.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeNotificationListModels {
    @SerializedName("message_id")
    private long messageId;
    @SerializedName("sender_id")
    private long messageSenderId;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("sent_date")
    private String sentDate;
    @SerializedName("subject")
    private String subject;
    /**
     * The type is kept as a raw int, and nothing in this class maps it to named values.
     */
    @SerializedName("type")
    private int type;
    @SerializedName("content")
    private String messageContent;
    /**
     * fileUrl, fileName and fileSize describe one attachment at the top level; they are separate
     * from the "files" list below, and nothing here keeps the two in step.
     */
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("file_size")
    private String fileSize;
    @SerializedName("files")
    private ArrayList<AttachmentListData> listData;

    /**
     * Fills only the message fields, so fileUrl, fileName, fileSize and listData stay null until
     * their setters run or Gson fills them. The parameter order differs from the field order, with
     * type first and messageId last, so positional calls must follow the parameter list.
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
