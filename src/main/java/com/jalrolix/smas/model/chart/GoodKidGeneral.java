/*
 * Holds the overall part of a good-kid statistics response: a total and the list of chart items
 * read from "chart_info". getMaxItem gives the largest item value in that list.
 */
package com.jalrolix.smas.model.chart;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GoodKidGeneral {
  @SerializedName("chart_info")
  private List<GoodKidStatisticsItemModel> goodKidStatisticsItemModels;
  @SerializedName("total")
  private int total;

  public List<GoodKidStatisticsItemModel> getGoodKidStatisticsItemModel() {
    return goodKidStatisticsItemModels;
  }
  /**
   * Returns the largest getFieldValue among the items; a null or empty list, or values that are
   * all 0 or below, give 0.
   */
  public int getMaxItem() {
    int maxValue = 0;
    if(goodKidStatisticsItemModels!=null && !goodKidStatisticsItemModels.isEmpty()) {
      for(GoodKidStatisticsItemModel item : goodKidStatisticsItemModels) {

        if(item.getFieldValue()>maxValue) {

          maxValue = item.getFieldValue();
        }
      }
    }
    return maxValue;
  }
  public int getTotal() {
    return total;
  }
}
