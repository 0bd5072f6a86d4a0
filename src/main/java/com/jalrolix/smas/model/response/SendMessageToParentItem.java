package com.jalrolix.smas.model.response;

import q6.c_2;

/**
 * Extends BaseResponse even though SendMessageToParentResponse holds it as its data. The two
 * counts are ints and stay 0 unless set.
 */
public class SendMessageToParentItem extends BaseResponse {
	@c_2("success_message")
	private String successMessage;

	@c_2("class_not_send")
	private String classNotSend;

	@c_2("class_not_send_message")
	private String classNotSentMessage;

	@c_2("success_count")
	private int succeededCount;

	@c_2("success_count_eduone")
	private int successCountEduOne;

	public String getClassNotSend() {
		return classNotSend;
	}

	public String getClassNotSentMessage() {
		return classNotSentMessage;
	}

	public int getSucceededCount() {
		return succeededCount;
	}

	public int getSuccessCountEduOne() {
		return successCountEduOne;
	}

	public String getSuccessMessage() {
		return successMessage;
	}
}
