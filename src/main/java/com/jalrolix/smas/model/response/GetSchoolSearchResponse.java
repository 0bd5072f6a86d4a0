/*
 * A page of SearchSchoolItem entries plus "total_items". The count is read apart from the list, so
 * it need not equal the list size. @Expose matters only with a Gson instance that excludes
 * unexposed fields.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SearchSchoolItem;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSchoolSearchResponse extends BaseResponse {
    @Expose
    @SerializedName(value = "data")
    private List<SearchSchoolItem> schoolItemList;
    @Expose
    @SerializedName(value = "total_items")
    private int totalItems;

    public List<SearchSchoolItem> getSchoolItemList() {
        return schoolItemList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
