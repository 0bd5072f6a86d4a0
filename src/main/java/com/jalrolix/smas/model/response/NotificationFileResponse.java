/*
 * Wraps one NotificationFileData under the data key. Gson uses the empty constructor when parsing.
 * The one-argument constructor lets code build a reply locally.
 */
package com.jalrolix.smas.model.response;

import com.google.gson.annotations.SerializedName;

public class NotificationFileResponse extends BaseResponse {
	public NotificationFileResponse() {
		super();
	}

	public NotificationFileResponse(NotificationFileData data) {
		super();
		this.data = data;
	}

	@SerializedName("data")
	private NotificationFileData data;

	public NotificationFileData getData() {
		return data;
	}

	public void setData(NotificationFileData data) {
		this.data = data;
	}
}
