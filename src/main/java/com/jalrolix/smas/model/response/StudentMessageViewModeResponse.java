/*
 * Gson response wrapper that reads the JSON "data" object into a ModeViewList, exposed through
 * getModeViewList.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ModeViewList;

import com.google.gson.annotations.SerializedName;

public class StudentMessageViewModeResponse extends BaseResponse
{
	/**
	 * The JSON key is "data" even though the field is named modeViewList.
	 */
	@SerializedName("data")
	private ModeViewList modeViewList;
	
	public ModeViewList getModeViewList()
	{
		return modeViewList;
	}
}
