package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * getFieldsList returns the stored list itself. It is null until the field is assigned.
 */
public class ScoreListItem {
    @c_2("summary_name")
    private String summaryName;

    @c_2("Fields")
    private List<FieldsList> fieldsList;

    public List<FieldsList> getFieldsList() {
        return fieldsList;
    }
}
