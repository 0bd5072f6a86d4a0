package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.CommentItem;

import q6.c_2;

public class SaveCommentResponse extends BaseResponse {
	@c_2("data")
	private CommentItem data;

	public CommentItem getData() {
		return data;
	}
	
}
