package com.jalrolix.smas.model.chart;

import java.util.List;

import q6.c_2;

/**
 * Top-level holder. Both getters return null when their field was never set.
 */
public class GoodKidStatisticsGeneral {
  @c_2("general_info")
  private GoodKidGeneral goodKidGeneral;
  @c_2("statistic_detail")
  private List<GoodKidStatisticsDetail> goodKidStatisticsDetailList;

  public GoodKidGeneral getGoodKidGeneral() {
    return goodKidGeneral;
  }

  public List<GoodKidStatisticsDetail> getGoodKidStatisticsDetailList() {
    return goodKidStatisticsDetailList;
  }
}
