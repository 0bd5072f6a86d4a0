package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.MessageDetailListData;

import q6.c_2;

public class MessageDetailListResponse extends BaseResponse {
	@c_2("data")
	private MessageDetailListData messageDetailListData;

	public MessageDetailListData getMessageDetailListData() {
		return messageDetailListData;
	}
}
