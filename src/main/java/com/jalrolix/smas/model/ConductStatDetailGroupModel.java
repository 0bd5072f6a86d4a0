/*
 * Gson-mapped group of per-class conduct statistics: the "group_name" label plus the "classes"
 * array as ConductStatDetailModel items. Only deserialization fills it.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConductStatDetailGroupModel {
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("classes")
    private List<ConductStatDetailModel> conductStatDetailModels;

    public List<ConductStatDetailModel> getConductStatDetailModels() {
        return conductStatDetailModels;
    }

    public String getGroupName() {
        return groupName;
    }
}
