/*
 * Holds one chat message: its text content, sender and recipient IDs, message ID, type, edit flag
 * and timestamp. The @SerializedName values give the JSON keys that Gson uses.
 * MessageModel$$Parcelable looks up the field names themselves as strings, so renaming a field
 * breaks parceling unless those strings change with it. Getters and setters only read and assign
 * fields.
 */
package com.jalrolix.smas.model.ChatModel;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * MessageModel$$Parcelable.read builds messages with new MessageModel(), so a no-argument
 * constructor must remain if other constructors are added.
 */
@Parcel
public class MessageModel{

	@SerializedName("content")
	private String content;
	@SerializedName("isEdited")
	private boolean isEdited;
	@SerializedName("messageID")
	private String messageID;
	@SerializedName("senderID")
	private String senderID;
	@SerializedName("timestamp")
	private long timestamp;
	@SerializedName("toID")
	private String toID;
	@SerializedName("type")
	private String type;

	public String getContent(){
		return this.content;
	}

	public boolean getIsEdited(){
		return this.isEdited;
	}

	public String getMessageID() {
		return this.messageID;
	}

	public String getSenderID() {
		return this.senderID;
	}

	public long getTimestamp() {
		return this.timestamp;
	}

	public String getToID() {
		return this.toID;
	}

	public String getType() {
		return this.type;
	}

	public void setContent(String content){
		this.content = content;
	}

	public void setIsEdited(boolean isEdited){
		this.isEdited = isEdited;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}

	public void setSenderID(String senderID) {
		this.senderID = senderID;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setToID(String toID) {
		this.toID = toID;
	}

	public void setType(String type) {
		this.type = type;
	}


}
