package com.jalrolix.smas.model;

import java.util.List;

import json.JsonField;

public class HealthScaleStatDetailPieChartModel {
    @JsonField("class_name")
    private String className;
    @JsonField("total")
    private int total;
    @JsonField("total_female")
    private int totalFemale;
    @JsonField("total_male")
    private int totalMale;

    @JsonField("chart_info")
    private List<HealthScaleStatisticsModel> healthScaleStatItemModels;

    public String getClassName() {
        return className;
    }

    public List<HealthScaleStatisticsModel> getHealthScaleStatOverModel() {
        return healthScaleStatItemModels;
    }

    /**
     * Counts entries whose String value parses to a positive int; values "4", "0", "7" give 2. A
     * null or empty list gives 0. A null, decimal or non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public int getSize()
    {
        int size=0;
        if(healthScaleStatItemModels!=null&&!healthScaleStatItemModels.isEmpty()){
            for(HealthScaleStatisticsModel item:healthScaleStatItemModels){
                if(Integer.parseInt(item.getFieldValue())>0)
                    size++;
            }
        }
        return size;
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
