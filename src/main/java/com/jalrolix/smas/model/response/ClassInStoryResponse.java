/*
 * Wraps a list of ClassInStoryData read from "data". The setter replaces the list, and getData
 * returns the same list object, so edits through it change this response.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ClassInStoryData;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ClassInStoryResponse extends BaseResponse {

    @SerializedName(value = "data")
    private List<ClassInStoryData> data;

    public List<ClassInStoryData> getData() {
        return data;
    }

    public void setData(List<ClassInStoryData> data) {
        this.data = data;
    }
}
