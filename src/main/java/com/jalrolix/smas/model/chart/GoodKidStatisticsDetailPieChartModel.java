/*
 * Holds one class's entry in a group: its name, its overall total, its male and female totals, and
 * a list of statistics read from "chart_info". getSize counts how many of those entries have a
 * positive value.
 */
package com.jalrolix.smas.model.chart;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GoodKidStatisticsDetailPieChartModel {
  @SerializedName("class_name")
  private String className;
  @SerializedName("total")
  private int total;
  @SerializedName("total_male")
  private int totalMale;
  @SerializedName("total_female")
  private int totalFemale;
  @SerializedName("chart_info")
  private List<GoodkidStatisticsModel> goodkidStatisticsModels;

  public String getClassName() {
    return className;
  }

  public int getTotal() {
    return total;
  }

  public int getTotalMale() {
    return totalMale;
  }

  public int getTotalFemale() {
    return totalFemale;
  }

  public List<GoodkidStatisticsModel> getGoodkidStatisticsModels() {
    return goodkidStatisticsModels;
  }

  /**
   * Counts only entries above 0, so values 3, 0, 5 give 2; a null or empty list gives 0.
   */
  public int getSize() {
    int count = 0;
    if(goodkidStatisticsModels != null && !goodkidStatisticsModels.isEmpty()) {
      for(GoodkidStatisticsModel goodkidStatisticsModel : goodkidStatisticsModels) {
        if(goodkidStatisticsModel.getFieldValue() > 0) {
          count++;
        }
      }
    }
    return count;
  }
}
