/*
 * Holds the outcome of sending to parents: a success message, the classes not sent to with their
 * own message, and two separate counts. The counts come from success_count and
 * success_count_eduone. They default to zero, and the strings to null, when their keys are
 * missing.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

public class SendMessageToParentItem extends BaseResponse {
	@SerializedName("success_message")
	private String successMessage;

	@SerializedName("class_not_send")
	private String classNotSend;

	@SerializedName("class_not_send_message")
	private String classNotSentMessage;

	@SerializedName("success_count")
	private int succeededCount;

	@SerializedName("success_count_eduone")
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
