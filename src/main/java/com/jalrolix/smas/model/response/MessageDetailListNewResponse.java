package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MessageDetailListNew;

import q6.c_2;

public class MessageDetailListNewResponse extends BaseResponse {
	@c_2("data")
	private MessageDetailListNew messageDetailListData;

	public MessageDetailListNew getMessageDetailListData() {
		return messageDetailListData;
	}
}
