/*
 * Statistics block holding a field type, the overall, female and male totals, and a list of
 * entries from "statistic_detail".
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HealthScaleStatisticsModelParent {


    @SerializedName("field_type")
    private int fieldType;
    @SerializedName("total")
    private int total;
    @SerializedName("total_female")
    private int totalFemale;
    @SerializedName("total_male")
    private int totalMale;
    @SerializedName("statistic_detail")
    private List<HealthScaleStatisticsModel> statisticDetail;

    /**
     * Starts the list empty, so getStatisticDetail returns an empty list rather than null when the
     * JSON omits the key; Gson calls this no-argument constructor before it fills the fields.
     */
    public HealthScaleStatisticsModelParent() {
        statisticDetail=new ArrayList<>();
    }

    public int getFieldType() {
        return fieldType;
    }

    public List<HealthScaleStatisticsModel> getStatisticDetail() {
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
