package com.jalrolix.smas.model;

/**
 * Unsent message draft for a group. The draft date is kept as a plain string. groupId has no
 * setter, so a draft's group is fixed once it is created.
 */
public class DraftMessageObject {
	private String groupId;
	private String msgContent;
	private String dateDraft;

	/**
	 * Khoi tao doi tuong draft
	 * 
	 * @param groupId
	 * @param msgContent
	 * @param dateDraft
	 */
	public DraftMessageObject(String groupId, String msgContent, String dateDraft) {
		this.groupId = groupId;
		this.msgContent = msgContent;
		this.dateDraft = dateDraft;
	}

	/**
	 * Phuong thuc getDateDraft
	 * @return
	 * String
	 */
	public String getDateDraft() {
		return dateDraft;
	}

	/**
	 * Phuong thuc getGroupId
	 * @return
	 * String
	 */
	public String getGroupId() {
		return groupId;
	}

	/**
	 * Phuong thuc getMsgContent
	 * @return
	 * String
	 */
	public String getMsgContent() {
		return msgContent;
	}
	
	/**
	 * Phuong thuc setDateDraft
	 * @param dateDraft
	 * void
	 */
	public void setDateDraft(String dateDraft) {
		this.dateDraft = dateDraft;
	}
	
	/**
	 * Phuong thuc setMsgContent
	 * @param msgContent
	 * void
	 */
	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

}
