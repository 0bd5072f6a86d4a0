package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Pie-chart counterpart of ConductStatDetailGroupModel. Its classes hold ConductStatisticsModel
 * items, whose values are strings.
 */
public class ConductStatDetailGroupPieChartModel {
    @c_2("group_name")
    private String groupName;
    @c_2("total")
    private int total;
    @c_2("classes")
    private List<ConductStatDetailPieChartModel> conductStatDetailPieChartModels;

    public List<ConductStatDetailPieChartModel> getConductStatDetailPieChartModels() {
        return conductStatDetailPieChartModels;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getTotal() {
        return total;
    }
}
