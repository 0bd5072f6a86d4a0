/*
 * Bar-chart statistics payload that combines overall figures from general_info with per-group
 * detail from statistic_detail; the pie-chart payload reuses the same overall type but a different
 * group detail type.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatModel {
    @SerializedName("general_info")
    private HealthScaleStatOverModel healthScaleStatOverModel;
    @SerializedName("statistic_detail")
    private List<HealthScaleStatDetailGroupModel> healthScaleStatDetailGroupModels;

    public List<HealthScaleStatDetailGroupModel> getHealthScaleStatDetailGroupModels() {
        return healthScaleStatDetailGroupModels;
    }

    public HealthScaleStatOverModel getHealthScaleStatOverModel() {
        return healthScaleStatOverModel;
    }
}
