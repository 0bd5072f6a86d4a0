/*
 * Read-only Gson model of a score statistics result. It holds total, male and female pupil counts
 * as ints, a field_type code and the list of ItemScoreStatistics rows under statistic_detail.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ItemScoreStatisticsParent {

    @SerializedName("total")
    private int total;

    @SerializedName("total_male")
    private int totalMale;

    @SerializedName("total_female")
    private int totalFemale;

    @SerializedName("statistic_detail")
    private List<ItemScoreStatistics> statisticDetail;

    /**
     * Kept as the raw int from field_type; this class attaches no meaning to its values.
     */
    @SerializedName("field_type")
    private int fieldType;

    public int getFieldType() {
        return fieldType;
    }

    public List<ItemScoreStatistics> getStatisticDetail() {
        return statisticDetail;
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
