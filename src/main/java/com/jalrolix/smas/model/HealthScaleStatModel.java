package com.jalrolix.smas.model;

import java.util.List;

import json.JsonField;

/**
 * Overall summary under general_info plus per-group details under statistic_detail.
 */
public class HealthScaleStatModel {
    @JsonField("general_info")
    private HealthScaleStatOverModel healthScaleStatOverModel;
    @JsonField("statistic_detail")
    private List<HealthScaleStatDetailGroupModel> healthScaleStatDetailGroupModels;

    public List<HealthScaleStatDetailGroupModel> getHealthScaleStatDetailGroupModels() {
        return healthScaleStatDetailGroupModels;
    }

    public HealthScaleStatOverModel getHealthScaleStatOverModel() {
        return healthScaleStatOverModel;
    }
}
