package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ClassInStoryData;

import java.util.List;

import q6.JsonName;

/**
 * Holds a list of ClassInStoryData under "data". setData stores the given list as is, without
 * copying it.
 */
public class ClassInStoryResponse extends BaseResponse {

    @JsonName(value = "data")
    private List<ClassInStoryData> data;

    public List<ClassInStoryData> getData() {
        return data;
    }

    public void setData(List<ClassInStoryData> data) {
        this.data = data;
    }
}
