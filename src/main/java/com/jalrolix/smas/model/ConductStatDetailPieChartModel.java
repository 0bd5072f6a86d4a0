/*
 * Holds per-class statistics for a pie chart: class name, male, female and overall totals, and
 * "chart_info" entries as ConductStatisticsModel. Each entry's value arrives as text, and getSize
 * parses it to count the non-empty slices.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ConductStatDetailPieChartModel {
    @SerializedName("class_name")
    private String className;
    @SerializedName("total_male")
    private int totalMale;
    @SerializedName("total_female")
    private int totalFemale;
    @SerializedName("total")
    private int total;
    @SerializedName("chart_info")
    private List<ConductStatisticsModel> conductStatisticsItemModel;

    public String getClassName() {
        return className;
    }

    /**
     * Returns the "chart_info" list of ConductStatisticsModel entries as Gson filled it.
     */
    public List<ConductStatisticsModel> getConductStatOverModel() {
        return conductStatisticsItemModel;
    }

    /**
     * Parses each entry's string value with Integer.parseInt and counts those above zero. For
     * example, "4", "0" and "2" give 2. A null or non-integer value such as "3.5" throws
     * NumberFormatException, and a null or empty list gives 0.
     */
    public int getSize() {
        int count = 0;
        if (conductStatisticsItemModel != null && !conductStatisticsItemModel.isEmpty()) {
            for (ConductStatisticsModel itemModel : conductStatisticsItemModel) {
                if (Integer.parseInt(itemModel.getFieldValue()) > 0) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalFemale() {
        return totalFemale;
    }

    public int getTotalMale() {
        return totalMale;
    }
}
