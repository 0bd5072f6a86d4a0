/*
 * Overall chart figures: a total and a list of chart entries.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatOverModel {
    @SerializedName("total")
    private int total;

    public List<HealthScaleStatItemModel> getHealthScaleStatOverItemModels() {
        return healthScaleStatOverItemModels;
    }

    @SerializedName("chart_info")
    private List<HealthScaleStatItemModel> healthScaleStatOverItemModels;

    /**
     * Scans for the largest entry value, starting from 0. A null or empty list, or one with only
     * zero or negative values, therefore yields 0; for example, values 2, 7 and 5 give 7.
     */
    public int getMaxItem()
    {
        int max=0;
        if(healthScaleStatOverItemModels!=null&&!healthScaleStatOverItemModels.isEmpty()){
            for(HealthScaleStatItemModel item:healthScaleStatOverItemModels) {
                if (item.getFieldValue() > max) {
                    max = item.getFieldValue();
                }
            }
        }
        return max;
    }

    public int getTotal() {
        return total;
    }
}
