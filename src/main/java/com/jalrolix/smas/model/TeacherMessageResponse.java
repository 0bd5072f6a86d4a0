/*
 * Top-level response wrapper that adds the "data" object, which Gson parses into a
 * TeacherMessageItem, to the BaseResponse fields. getData returns null if that key is absent.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import com.google.gson.annotations.SerializedName;

public class TeacherMessageResponse extends BaseResponse {

    @SerializedName("data")
    private TeacherMessageItem data;

    public TeacherMessageItem getData() {
        return data;
    }

    public void setData(TeacherMessageItem data) {
        this.data = data;
    }
}
