/*
 * Holds one statistics group read by Gson: its name from "group_name", a total, and the per-class
 * entries from "classes". Getters only return these fields, which stay null or 0 when the JSON
 * lacks the key.
 */
package com.jalrolix.smas.model.chart;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GoodKidStatisticsDetail {
  @SerializedName("group_name")
  private String groupName;
  @SerializedName("total")
  private int total;
  @SerializedName("classes")
  private List<GoodKidStatisticsDetailPieChartModel> goodKidStatisticsDetailPieChartModels;

  public String getGroupName() {
    return groupName;
  }

  public int getTotal() {
    return total;
  }

  public List<GoodKidStatisticsDetailPieChartModel> getGoodKidStatisticsDetailPieChartModels() {
    return goodKidStatisticsDetailPieChartModels;
  }
}
