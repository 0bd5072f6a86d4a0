package com.jalrolix.smas.model.ChatModel;

import java.util.List;

import org.parceler.Parcel;

import q6.c_2;

/**
 * Summary of one chat room. RoomInfoModel$$Parcelable reaches these fields by their name strings
 * and parcels both MessageModel fields through MessageModel$$Parcelable, so renames must be
 * matched there.
 */
@Parcel
public class RoomInfoModel{

	@c_2("isTeacher")
	private boolean isTeacher;
	@c_2("lastMessage")
	private MessageModel lastMessage;
	/**
	 * Null and empty are kept apart in the parcel form. Null is written as length -1, and empty as
	 * length 0.
	 */
	@c_2("members")
	private List<String> members;
	@c_2("roomID")
	private String roomID;
	@c_2("roomName")
	private String roomName;
	@c_2("roomOwner")
	private String roomOwner;
	@c_2("unreadLastMessage")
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
