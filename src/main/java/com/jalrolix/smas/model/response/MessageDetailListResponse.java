/*
 * Gson maps the "data" object to a MessageDetailListData. The getter returns that parsed object,
 * or null when the key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MessageDetailListData;

import com.google.gson.annotations.SerializedName;

public class MessageDetailListResponse extends BaseResponse {
	@SerializedName("data")
	private MessageDetailListData messageDetailListData;

	public MessageDetailListData getMessageDetailListData() {
		return messageDetailListData;
	}
}
