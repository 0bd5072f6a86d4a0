package com.jalrolix.smas.model;

import java.util.List;

import json.JsonField;

/**
 * A named group with its total and the per-class statistics taken from the classes key.
 */
public class HealthScaleStatDetailGroupModel {
    @JsonField("group_name")
    private String groupName;
    @JsonField("total")
    private int total;
    @JsonField("classes")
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
