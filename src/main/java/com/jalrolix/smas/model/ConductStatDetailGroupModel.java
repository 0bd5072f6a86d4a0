package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * One named group of per-class statistics inside ConductStatModel. The list getter can return
 * null.
 */
public class ConductStatDetailGroupModel {
    @c_2("group_name")
    private String groupName;
    @c_2("classes")
    private List<ConductStatDetailModel> conductStatDetailModels;

    public List<ConductStatDetailModel> getConductStatDetailModels() {
        return conductStatDetailModels;
    }

    public String getGroupName() {
        return groupName;
    }
}
