/*
 * Wraps the recipient-detail history call: whatever BaseResponse declares, plus a "data" array
 * that Gson turns into a list of HistorySendMessageTeacherDetailItem rows.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HistorySendMessageTeacherDetailResponse extends BaseResponse {

    @SerializedName("data")
    private ArrayList<HistorySendMessageTeacherDetailItem> data;

    public ArrayList<HistorySendMessageTeacherDetailItem> getData() {
        return data;
    }

    public void setData(ArrayList<HistorySendMessageTeacherDetailItem> data) {
        this.data = data;
    }
}
