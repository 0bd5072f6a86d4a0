/*
 * Pie-chart form of a statistics group. Gson fills the group name, a "total" count and the
 * "classes" array as ConductStatDetailPieChartModel entries. A missing key leaves its field at
 * null or 0.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConductStatDetailGroupPieChartModel {
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("total")
    private int total;
    @SerializedName("classes")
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
