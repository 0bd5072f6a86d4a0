/*
 * Gson response that adds the "data" array, as StudentFilterItem elements, to the inherited
 * BaseResponse fields; @Expose matters only when Gson excludes fields without it.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetItemFilterResponse extends BaseResponse {

    @com.google.gson.annotations.Expose
    @SerializedName("data")
    private List<StudentFilterItem> studentFilterItemList;

    public List<StudentFilterItem> getStudentFilterItemList() {
        return studentFilterItemList;
    }
}
