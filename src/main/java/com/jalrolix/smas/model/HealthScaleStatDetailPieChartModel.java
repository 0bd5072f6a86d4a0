/*
 * Pie-chart version of a class statistics row. It adds female and male totals, and its chart
 * entries are HealthScaleStatisticsModel objects whose values arrive as strings.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatDetailPieChartModel {
    @SerializedName("class_name")
    private String className;
    @SerializedName("total")
    private int total;
    @SerializedName("total_female")
    private int totalFemale;
    @SerializedName("total_male")
    private int totalMale;

    @SerializedName("chart_info")
    private List<HealthScaleStatisticsModel> healthScaleStatItemModels;

    public String getClassName() {
        return className;
    }

    public List<HealthScaleStatisticsModel> getHealthScaleStatOverModel() {
        return healthScaleStatItemModels;
    }

    /**
     * Counts the entries whose value parses to an integer above zero, and gives 0 for a null or
     * empty list; for example, "4", "0" and "1" give 2. A null value, or one that is not an
     * integer such as "2.5", makes Integer.parseInt throw NumberFormatException.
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
