/*
 * Message record with sender, subject, content, status, download and file fields plus a list of
 * attachments, filled by Gson from JSON and movable through Android Parcels in two ways. It
 * implements Parcelable directly, and its @Parcel annotation lets Parceler use
 * Notification$$Parcelable, which reaches these same private fields by name. The two paths lay out
 * fields differently, so a parcel must be unpacked by the path that packed it.
 */
package com.jalrolix.smas.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Notification implements Parcelable {
    /**
     * Most JSON keys are snake_case, but senderId keeps camelCase, and downloadUrl reads from the
     * url key while fileUrl reads from file_url.
     */
    @com.google.gson.annotations.SerializedName("notification_id")
    private long               notificationId;

    @com.google.gson.annotations.SerializedName("senderId")
    private long               senderId;

    @com.google.gson.annotations.SerializedName("sender_name")
    private String             senderName;

    @com.google.gson.annotations.SerializedName("sent_date")
    private String             sentDate;

    @com.google.gson.annotations.SerializedName("subject")
    private String             subject;

    @com.google.gson.annotations.SerializedName("content")
    private String             content;

    @com.google.gson.annotations.SerializedName("status")
    private int                status;

    @com.google.gson.annotations.SerializedName("url")
    private String             downloadUrl;

    @com.google.gson.annotations.SerializedName("file_name")
    private String             fileName;

    @com.google.gson.annotations.SerializedName("file_size")
    private String             fileSize;

    @com.google.gson.annotations.SerializedName("file_url")
    private String             fileUrl;

    /**
     * Left null when the JSON has no files key; both parcel paths keep that null apart from an
     * empty list.
     */
    @com.google.gson.annotations.SerializedName("files")
    private ArrayList<AttachmentListData> files;

    /**
     * This defaults to true and has no SerializedName annotation, unlike the other fields. Only setPublished
     * or a parcel read changes it.
     */
    private boolean isPublished = true;


    /**
     * Notification$$Parcelable.read builds instances through this no-argument constructor before
     * setting fields, so removing it breaks that path.
     */
    public Notification() {

    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public boolean isPublished() {
        return isPublished;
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

    public String getContent() {
        return content;
    }

    public String getFileName() {
        return fileName;
    }

    public ArrayList<AttachmentListData> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<AttachmentListData> files) {
        this.files = files;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getStatus() {
        return status;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with the two longs;
     * moving a line on either side misaligns every field after it.
     */
    public Notification(android.os.Parcel in) {
        notificationId = in.readLong();
        senderId = in.readLong();
        senderName = in.readString();
        sentDate = in.readString();
        subject = in.readString();
        content = in.readString();
        status = in.readInt();
        downloadUrl = in.readString();
        fileName = in.readString();
        fileSize = in.readString();
        fileUrl = in.readString();
        // Only a byte equal to 1 reads as true, matching the 1 or 0 that writeToParcel emits.
        isPublished = in.readByte() == 1;
        // readArrayList uses the attachment class's loader to rebuild each element that writeList
        // stored; a list written as null comes back null.
        files = in.readArrayList(AttachmentListData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        parcel.writeLong(notificationId);
        parcel.writeLong(senderId);
        parcel.writeString(senderName);
        parcel.writeString(sentDate);
        parcel.writeString(subject);
        parcel.writeString(content);
        parcel.writeInt(status);
        parcel.writeString(downloadUrl);
        parcel.writeString(fileName);
        parcel.writeString(fileSize);
        parcel.writeString(fileUrl);
        parcel.writeByte(isPublished ? (byte) 1 : (byte) 0);
        // writeList tags each element with its type, unlike the wrapper, which writes a count and
        // then each item as a parcelable.
        parcel.writeList(files);
    }

    /**
     * Android finds this static CREATOR by name when unparceling a Notification written through
     * writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Notification createFromParcel(android.os.Parcel parcel) {
            return new Notification(parcel);
        }


        @Override
        public Notification[] newArray(int size) {
            return new Notification[ size ];
        }
    };
}
