/*
 * Holds one entry of a teacher's sent-message history: sender group id, contact group name, send
 * time as a string, total received count and message content, mapped by Gson from the JSON keys in
 * the annotations. It implements Parcelable so the entry can be passed between screens and rebuilt
 * through CREATOR. writeToParcel and the parcel constructor walk the fields in the same order and
 * must be kept in step, including the marker byte in front of senderGroup.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HistorySendMessageTeacherItem implements Parcelable {

    /**
     * A boxed Long, so a missing sender_group in the JSON stays null instead of becoming 0.
     */
    @SerializedName("sender_group")
    private Long senderGroup;

    @SerializedName("contact_group_name")
    private String contactGroupName;

    @SerializedName("sent_time")
    private String sendTime;

    @SerializedName("total_received")
    private int totalReceived;

    @SerializedName("content")
    private String content;

    /**
     * The first byte is a presence flag: 0 means writeToParcel saw a null senderGroup and wrote no
     * long, so nothing more is read for it; any other value means a long follows.
     */
    protected HistorySendMessageTeacherItem(Parcel in) {
        if (in.readByte() == 0) {
            senderGroup = null;
        } else {
            senderGroup = in.readLong();
        }
        contactGroupName = in.readString();
        sendTime = in.readString();
        totalReceived = in.readInt();
        content = in.readString();
    }

    public static final Creator<HistorySendMessageTeacherItem> CREATOR = new Creator<HistorySendMessageTeacherItem>() {
        @Override
        public HistorySendMessageTeacherItem createFromParcel(Parcel in) {
            return new HistorySendMessageTeacherItem(in);
        }

        @Override
        public HistorySendMessageTeacherItem[] newArray(int size) {
            return new HistorySendMessageTeacherItem[size];
        }
    };

    public HistorySendMessageTeacherItem(Long senderGroup, String contactGroupName, String sendTime, int totalReceived, String content) {
        this.senderGroup = senderGroup;
        this.contactGroupName = contactGroupName;
        this.sendTime = sendTime;
        this.totalReceived = totalReceived;
        this.content = content;
    }

    public String getContactGroupName() {
        return contactGroupName;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public Long getSenderGroup() {
        return senderGroup;
    }

    public int getTotalReceived() {
        return totalReceived;
    }

    public void setContactGroupName(String contactGroupName) {
        this.contactGroupName = contactGroupName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSenderGroup(Long senderGroup) {
        this.senderGroup = senderGroup;
    }

    public void setTotalReceived(int totalReceived) {
        this.totalReceived = totalReceived;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no nullable long, so a marker byte is written first; for example senderGroup
        // 42 gives byte 1 then long 42, while null gives byte 0 alone.
        if (senderGroup == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(senderGroup);
        }
        dest.writeString(contactGroupName);
        dest.writeString(sendTime);
        dest.writeInt(totalReceived);
        dest.writeString(content);
    }
}
