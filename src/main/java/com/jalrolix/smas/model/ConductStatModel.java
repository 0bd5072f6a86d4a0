package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Payload of ConductStatResponse: overall chart info plus grouped per-class details.
 * ConductStatPieChartModel shares the overall part.
 */
public class ConductStatModel {
    @c_2("general_info")
    private ConductStatOverModel conductStatOverModel;
    @c_2("statistic_detail")
    private List<ConductStatDetailGroupModel> conductStatDetailGroupModels;

    public List<ConductStatDetailGroupModel> getConductStatDetailGroupModels() {
        return conductStatDetailGroupModels;
    }

    public ConductStatOverModel getConductStatOverModel() {
        return conductStatOverModel;
    }
}
