package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.List;

import q6.c_2;

public class GetItemFilterResponse extends BaseResponse {

    @q6.a_2
    @c_2("data")
    private List<StudentFilterItem> studentFilterItemList;

    /**
     * Returns the held list itself, not a copy. It is null until filled.
     */
    public List<StudentFilterItem> getStudentFilterItemList() {
        return studentFilterItemList;
    }
}
