package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.SchoolLeaveSelectionModel;

import java.util.List;

import q6.c_2;

/**
 * Declared as a List rather than an ArrayList, unlike several sibling classes.
 */
public class SchoolLeaveBaseResponse extends BaseResponse {
    @c_2("data")
    private List<SchoolLeaveSelectionModel> data;

    public List<SchoolLeaveSelectionModel> getData() {
        return data;
    }
}
