/*
 * Gson maps the "data" object to an SMSTypeList. It is null if the key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SMSTypeList;

import com.google.gson.annotations.SerializedName;

public class SMSTypeResponse extends BaseResponse {
	@SerializedName("data")
	private SMSTypeList smsTypeList;

	public SMSTypeList getSmsTypeList() {
		return smsTypeList;
	}
}
