package com.jalrolix.smas.model;

import java.util.ArrayList;
import java.util.List;

import json.JsonField;

public class HealthScaleStatisticsModelParent {


    @JsonField("field_type")
    private int fieldType;
    /**
     * These are separate keys; nothing here checks that total_female plus total_male equals total.
     */
    @JsonField("total")
    private int total;
    @JsonField("total_female")
    private int totalFemale;
    @JsonField("total_male")
    private int totalMale;
    @JsonField("statistic_detail")
    private List<HealthScaleStatisticsModel> statisticDetail;

    /**
     * Starts with an empty list, so getStatisticDetail returns an empty list rather than null
     * until something replaces it.
     */
    public HealthScaleStatisticsModelParent() {
        statisticDetail=new ArrayList<>();
    }

    public int getFieldType() {
        return fieldType;
    }

    public List<HealthScaleStatisticsModel> getStatisticDetail() {
        return statisticDetail;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalFemale() {
        return totalFemale;
    }

    public int getTotalMale() {
        return totalMale;
    }
}
