/*
 * Gson target for one statistics group: a field type, an overall total, male and female totals,
 * and a list of ItemPrimaryEvaluationStatistics details.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ItemPrimaryEvaluationStatisticsParent {
    @SerializedName(value = "field_type")
    private int fieldType;

    @SerializedName(value = "total")
    private int total;

    @SerializedName(value = "total_male")
    private int totalMale;

    @SerializedName(value = "total_female")
    private int totalFemale;

    /**
     * Starts as an empty list. Because Gson uses the no-argument constructor here, an absent
     * statistic_detail key leaves it empty, while an explicit JSON null replaces it with null.
     */
    @SerializedName(value = "statistic_detail")
    private List<ItemPrimaryEvaluationStatistics> statisticDetail = new ArrayList<>();

    public int getFieldType() {
        return fieldType;
    }

    public List<ItemPrimaryEvaluationStatistics> getStatisticDetail() {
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
