package com.jalrolix.smas.model.chart;

import java.util.List;

import q6.c_2;

/**
 * One group with its per-class breakdown. The getters return stored values as they are, so the
 * list is null when it was never set.
 */
public class GoodKidStatisticsDetail {
  @c_2("group_name")
  private String groupName;
  @c_2("total")
  private int total;
  @c_2("classes")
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
