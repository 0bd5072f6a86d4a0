/*
 * Pie-chart counterpart of ConductStatModel. It has the same "general_info" summary, but its
 * "statistic_detail" groups are ConductStatDetailGroupPieChartModel, whose entries carry string
 * values and float percentages.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConductStatPieChartModel {
    @SerializedName("general_info")
    private ConductStatOverModel conductStatOverModel;
    @SerializedName("statistic_detail")
    private List<ConductStatDetailGroupPieChartModel> conductStatDetailGroupPieChartModels;

    public List<ConductStatDetailGroupPieChartModel> getConductStatDetailGroupPieChartModels() {
        return conductStatDetailGroupPieChartModels;
    }

    public ConductStatOverModel getConductStatOverModel() {
        return conductStatOverModel;
    }
}
