/*
 * Gson response that maps the JSON "data" object onto a TermListData, returned from getTermList.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.TermListData;

import com.google.gson.annotations.SerializedName;

public class TermListResponse extends BaseResponse {

	@SerializedName("data")
	private TermListData termList;

	public TermListData getTermList() {
		return termList;
	}

	

}
