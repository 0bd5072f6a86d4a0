/*
 * Gson maps the "data" object to a SendParentMsgModelList. getSendParentMsgModelList returns it,
 * or null when missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SendParentMsgModelList;

import com.google.gson.annotations.SerializedName;

public class SendParentMessageResponse extends BaseResponse {
	@SerializedName("data")
	private SendParentMsgModelList sendParentMsgModelList;

	public SendParentMsgModelList getSendParentMsgModelList() {
		return sendParentMsgModelList;
	}
}
