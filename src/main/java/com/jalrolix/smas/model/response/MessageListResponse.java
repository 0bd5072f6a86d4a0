/*
 * Gson maps the reply's "data" object to a MessageListData. It stays null if the key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MessageListData;

import com.google.gson.annotations.SerializedName;

public class MessageListResponse extends BaseResponse {
	@SerializedName("data")
	private MessageListData messageListData;

	public MessageListData getMessageListData() {
		return messageListData;
	}
}
