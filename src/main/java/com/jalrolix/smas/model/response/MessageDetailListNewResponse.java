/*
 * Gson fills the "data" object into a MessageDetailListNew. The getter returns it, or null when
 * the reply has no such key.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MessageDetailListNew;

import com.google.gson.annotations.SerializedName;

public class MessageDetailListNewResponse extends BaseResponse {
	@SerializedName("data")
	private MessageDetailListNew messageDetailListData;

	public MessageDetailListNew getMessageDetailListData() {
		return messageDetailListData;
	}
}
