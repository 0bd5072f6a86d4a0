package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Same general_info shape as ConductStatModel, but statistic_detail holds pie-chart groups whose
 * items carry string values.
 */
public class ConductStatPieChartModel {
    @c_2("general_info")
    private ConductStatOverModel conductStatOverModel;
    @c_2("statistic_detail")
    private List<ConductStatDetailGroupPieChartModel> conductStatDetailGroupPieChartModels;

    public List<ConductStatDetailGroupPieChartModel> getConductStatDetailGroupPieChartModels() {
        return conductStatDetailGroupPieChartModels;
    }

    public ConductStatOverModel getConductStatOverModel() {
        return conductStatOverModel;
    }
}
