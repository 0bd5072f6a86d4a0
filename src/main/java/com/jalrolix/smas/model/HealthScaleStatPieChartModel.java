/*
 * Pie-chart statistics payload with the same general_info overall figures as HealthScaleStatModel;
 * statistic_detail is parsed into HealthScaleStatDetailGroupPieChartModel groups, which carry
 * gender totals for each class.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatPieChartModel {
    @SerializedName("general_info")
    private HealthScaleStatOverModel healthScaleStatOverModel;
    @SerializedName("statistic_detail")
    private List<HealthScaleStatDetailGroupPieChartModel> healthScaleStatDetailGroupModels;

    public List<HealthScaleStatDetailGroupPieChartModel> getHealthScaleStatDetailGroupModels() {
        return healthScaleStatDetailGroupModels;
    }

    public HealthScaleStatOverModel getHealthScaleStatOverModel() {
        return healthScaleStatOverModel;
    }
}
