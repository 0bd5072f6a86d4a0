/*
 * Forms the top level of a good-kid statistics response as read by Gson. "general_info" maps to a
 * GoodKidGeneral summary and "statistic_detail" to the list of GoodKidStatisticsDetail groups.
 * Both fields stay null when their key is absent.
 */
package com.jalrolix.smas.model.chart;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GoodKidStatisticsGeneral {
  @SerializedName("general_info")
  private GoodKidGeneral goodKidGeneral;
  @SerializedName("statistic_detail")
  private List<GoodKidStatisticsDetail> goodKidStatisticsDetailList;

  public GoodKidGeneral getGoodKidGeneral() {
    return goodKidGeneral;
  }

  public List<GoodKidStatisticsDetail> getGoodKidStatisticsDetailList() {
    return goodKidStatisticsDetailList;
  }
}
