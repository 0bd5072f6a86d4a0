/*
 * Reads the "data" array as a List of SchoolLeaveSelectionModel. getData returns that list, or
 * null when the key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SchoolLeaveSelectionModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SchoolLeaveBaseResponse extends BaseResponse {
    @SerializedName("data")
    private List<SchoolLeaveSelectionModel> data;

    public List<SchoolLeaveSelectionModel> getData() {
        return data;
    }
}
