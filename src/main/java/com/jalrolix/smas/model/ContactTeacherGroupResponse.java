/*
 * Gson target for a response whose "data" array becomes a list of contact groups. The rest of the
 * response comes from BaseResponse, and data stays null when the key is absent.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ContactTeacherGroupResponse extends BaseResponse {
    @SerializedName(value = "data")
    private List<ContactTeacherGroupItem> data;

    public List<ContactTeacherGroupItem> getData() {
        return data;
    }

    public void setData(List<ContactTeacherGroupItem> data) {
        this.data = data;
    }
}
