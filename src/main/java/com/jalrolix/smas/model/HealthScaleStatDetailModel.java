/*
 * Holds one class's statistics row: its name, its total and the chart entries from "chart_info";
 * getSize counts the entries whose value is above zero.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatDetailModel {
    @SerializedName("class_name")
    private String className;
    @SerializedName("total")
    private int total;
    @SerializedName("chart_info")
    private List<HealthScaleStatItemModel> healthScaleStatItemModels;

    public String getClassName() {
        return className;
    }

    public List<HealthScaleStatItemModel> getHealthScaleStatOverModel() {
        return healthScaleStatItemModels;
    }

    /**
     * A null or empty list gives 0, and zero or negative values are skipped; for example, values
     * 3, 0 and 5 give 2.
     */
    public int getSize()
    {
        int size=0;
        if(healthScaleStatItemModels!=null&&!healthScaleStatItemModels.isEmpty()){
            for(HealthScaleStatItemModel item:healthScaleStatItemModels){
                if(item.getFieldValue()>0)
                    size++;
            }
        }
        return size;
    }

    public int getTotal() {
        return total;
    }
}
