package com.jalrolix.smas.model;

import java.util.List;

import json.JsonField;

/**
 * Same general_info as HealthScaleStatModel, but statistic_detail maps to pie-chart group models.
 */
public class HealthScaleStatPieChartModel {
    @JsonField("general_info")
    private HealthScaleStatOverModel healthScaleStatOverModel;
    @JsonField("statistic_detail")
    private List<HealthScaleStatDetailGroupPieChartModel> healthScaleStatDetailGroupModels;

    public List<HealthScaleStatDetailGroupPieChartModel> getHealthScaleStatDetailGroupModels() {
        return healthScaleStatDetailGroupModels;
    }

    public HealthScaleStatOverModel getHealthScaleStatOverModel() {
        return healthScaleStatOverModel;
    }
}
