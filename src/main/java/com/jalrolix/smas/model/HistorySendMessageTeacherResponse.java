/*
 * Wraps the sent-message history call: whatever BaseResponse declares, plus a single "data" object
 * read by Gson into HistorySendMessageTeacherData.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class HistorySendMessageTeacherResponse extends BaseResponse{

    @SerializedName("data")
    private HistorySendMessageTeacherData data;

    public HistorySendMessageTeacherData getData() {
        return data;
    }

    public void setData(HistorySendMessageTeacherData data) {
        this.data = data;
    }
}
