package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MessageListData;

import q6.c_2;

public class MessageListResponse extends BaseResponse {
	@c_2("data")
	private MessageListData messageListData;

	public MessageListData getMessageListData() {
		return messageListData;
	}
}
