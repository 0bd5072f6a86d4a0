/*
 * A page of StudentItem entries plus "total_items". The count is parsed separately from the list,
 * so it need not equal its size. @Expose matters only when Gson excludes unexposed fields.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentItem;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStudentSearchResponse extends BaseResponse {
    @Expose
    @SerializedName(value = "data")
    private List<StudentItem> studentItemList;
    @Expose
    @SerializedName(value = "total_items")
    private int totalItems;

    public List<StudentItem> getStudentItemList() {
        return studentItemList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
