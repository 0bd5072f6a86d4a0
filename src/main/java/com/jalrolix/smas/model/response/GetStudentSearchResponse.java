package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.StudentItem;

import java.util.List;

import q6.JsonFlag;
import q6.JsonName;

/**
 * Holds student search results and a total under separate keys. totalItems is not the list size
 * and stays 0 if never set.
 */
public class GetStudentSearchResponse extends BaseResponse {
    @JsonFlag
    @JsonName(value = "data")
    private List<StudentItem> studentItemList;
    @JsonFlag
    @JsonName(value = "total_items")
    private int totalItems;

    public List<StudentItem> getStudentItemList() {
        return studentItemList;
    }

    public int getTotalItems() {
        return totalItems;
    }
}
