package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SearchSchoolItem;

import java.util.List;

import q6.JsonFlag;
import q6.JsonName;

/**
 * Holds school search results and a total under separate keys. totalItems is not the list size and
 * stays 0 if never set.
 */
public class GetSchoolSearchResponse extends BaseResponse {
    @JsonFlag
    @JsonName(value = "data")
    private List<SearchSchoolItem> schoolItemList;
    @JsonFlag
    @JsonName(value = "total_items")
    private int totalItems;

    public List<SearchSchoolItem> getSchoolItemList() {
        return schoolItemList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
