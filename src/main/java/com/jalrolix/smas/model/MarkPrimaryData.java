package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Wrapper with no setter, so detailList is null unless filled from outside.
 */
public class MarkPrimaryData {
    @c_2("mark_primarys") private List<MarkPrimaryStudentDetail> detailList;

    public List<MarkPrimaryStudentDetail> getDetailList() {
        return detailList;
    }
}
