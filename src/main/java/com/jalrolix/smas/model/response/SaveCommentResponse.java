/*
 * Maps the "data" object of the reply to a single CommentItem, null when absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.CommentItem;

import com.google.gson.annotations.SerializedName;

public class SaveCommentResponse extends BaseResponse {
	@SerializedName("data")
	private CommentItem data;

	public CommentItem getData() {
		return data;
	}
	
}
