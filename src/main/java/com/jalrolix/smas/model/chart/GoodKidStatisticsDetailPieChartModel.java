package com.jalrolix.smas.model.chart;

import java.util.List;

import q6.c_2;

public class GoodKidStatisticsDetailPieChartModel {
  @c_2("class_name")
  private String className;
  @c_2("total")
  private int total;
  @c_2("total_male")
  private int totalMale;
  @c_2("total_female")
  private int totalFemale;
  @c_2("chart_info")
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
   * Counts only entries whose field value is above 0. For example, values 0, 3, 5 give 2. A null
   * or empty list gives 0, so the result can be smaller than the list size.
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
