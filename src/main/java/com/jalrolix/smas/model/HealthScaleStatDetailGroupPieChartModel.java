/*
 * Pie-chart counterpart of HealthScaleStatDetailGroupModel. It reads the same group_name, total
 * and classes keys, but each class entry is parsed as a HealthScaleStatDetailPieChartModel, which
 * carries gender totals and string values.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatDetailGroupPieChartModel {
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("total")
    private int total;
    @SerializedName("classes")
    private List<HealthScaleStatDetailPieChartModel> healthScaleStatDetailModels;

    public String getGroupName() {
        return groupName;
    }

    public List<HealthScaleStatDetailPieChartModel> getHealthScaleStatDetailModels() {
        return healthScaleStatDetailModels;
    }

    public int getTotal() {
        return total;
    }
}
