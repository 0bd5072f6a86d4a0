/*
 * Describes one chat room: its ID, name, owner, member list, a teacher flag, and two MessageModel
 * values, lastMessage and unreadLastMessage. Gson fills it from the JSON keys named by
 * @SerializedName. RoomInfoModel$$Parcelable moves it through a Parcel by reading and writing
 * these fields by name, so the field names and those strings must stay in step. getMembers returns
 * the stored list itself, so changes made through it change the room.
 */
package com.jalrolix.smas.model.ChatModel;

import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * RoomInfoModel$$Parcelable.read builds rooms with new RoomInfoModel(), so a no-argument
 * constructor must remain.
 */
@Parcel
public class RoomInfoModel{

	@SerializedName("isTeacher")
	private boolean isTeacher;
	@SerializedName("lastMessage")
	private MessageModel lastMessage;
	@SerializedName("members")
	private List<String> members;
	@SerializedName("roomID")
	private String roomID;
	@SerializedName("roomName")
	private String roomName;
	@SerializedName("roomOwner")
	private String roomOwner;
	@SerializedName("unreadLastMessage")
	private MessageModel unreadLastMessage;

	public boolean getIsTeacher(){
		return this.isTeacher;
	}

	public MessageModel getLastMessage() {
		return this.lastMessage;
	}

	public List<String> getMembers() {
		return this.members;
	}

	public String getRoomID() {
		return this.roomID;
	}

	public String getRoomName() {
		return this.roomName;
	}

	public String getRoomOwner() {
		return this.roomOwner;
	}

	public MessageModel getUnreadLastMessage() {
		return this.unreadLastMessage;
	}

	public void setIsTeacher(boolean isTeacher){
		this.isTeacher = isTeacher;
	}

	public void setLastMessage(MessageModel lastMessage) {
		this.lastMessage = lastMessage;
	}

	public void setMembers(List<String> members) {
		this.members = members;
	}

	public void setRoomID(String roomID) {
		this.roomID = roomID;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setRoomOwner(String roomOwner) {
		this.roomOwner = roomOwner;
	}

	public void setUnreadLastMessage(MessageModel unreadLastMessage) {
		this.unreadLastMessage = unreadLastMessage;
	}

}
