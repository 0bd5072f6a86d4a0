package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SMSTypeList;

import q6.c_2;

public class SMSTypeResponse extends BaseResponse {
	@c_2("data")
	private SMSTypeList smsTypeList;

	public SMSTypeList getSmsTypeList() {
		return smsTypeList;
	}
}
