/*
 * Group of per-class bar-chart statistics filled by Gson: a group name, a total and a list of
 * HealthScaleStatDetailModel entries read from the "classes" key, exposed through getters only.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatDetailGroupModel {
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("total")
    private int total;
    @SerializedName("classes")
    private List<HealthScaleStatDetailModel> healthScaleStatDetailModels;

    public String getGroupName() {
        return groupName;
    }

    public List<HealthScaleStatDetailModel> getHealthScaleStatDetailModels() {
        return healthScaleStatDetailModels;
    }

    public int getTotal() {
        return total;
    }
}
