/*
 * Wraps an ArrayList of HistoryStoryData under "data". Besides Gson parsing, the constructor and
 * setter let code build or refill a response directly. The getter returns the same list object, so
 * changes through it change this response.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.HistoryStoryData;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HistoryStoryResponse extends BaseResponse {
    @Expose
    @SerializedName(value = "data")
    private ArrayList<HistoryStoryData> data;

    public HistoryStoryResponse(ArrayList<HistoryStoryData> data) {
        this.data = data;
    }

    public ArrayList<HistoryStoryData> getData() {
        return data;
    }

    public void setData(ArrayList<HistoryStoryData> data) {
        this.data = data;
    }
}
