package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SendParentMsgModelList;

import q6.c_2;

public class SendParentMessageResponse extends BaseResponse {
	@c_2("data")
	private SendParentMsgModelList sendParentMsgModelList;

	public SendParentMsgModelList getSendParentMsgModelList() {
		return sendParentMsgModelList;
	}
}
