package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import q6.JsonField;

/**
 * Response wrapper whose "data" key holds the contact group list.
 */
public class ContactTeacherGroupResponse extends BaseResponse {
    @JsonField(value = "data")
    private List<ContactTeacherGroupItem> data;

    public List<ContactTeacherGroupItem> getData() {
        return data;
    }

    public void setData(List<ContactTeacherGroupItem> data) {
        this.data = data;
    }
}
