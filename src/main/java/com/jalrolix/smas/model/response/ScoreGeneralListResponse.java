package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.DataList;

import q6.c_2;

public class ScoreGeneralListResponse extends BaseResponse {
	@c_2("data")
	private DataList dataList;

	public DataList getDataList() {
		return dataList;
	}

}
