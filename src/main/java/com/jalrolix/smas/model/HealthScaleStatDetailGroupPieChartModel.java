package com.jalrolix.smas.model;

import java.util.List;

import json.JsonField;

/**
 * Same keys as the group model, but classes maps to HealthScaleStatDetailPieChartModel entries.
 */
public class HealthScaleStatDetailGroupPieChartModel {
    @JsonField("group_name")
    private String groupName;
    @JsonField("total")
    private int total;
    @JsonField("classes")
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
