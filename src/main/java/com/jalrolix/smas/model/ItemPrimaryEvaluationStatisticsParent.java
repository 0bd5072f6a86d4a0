package com.jalrolix.smas.model;

import java.util.ArrayList;
import java.util.List;

import q6.c_2;

public class ItemPrimaryEvaluationStatisticsParent {
    @c_2(value = "field_type")
    private int fieldType;

    @c_2(value = "total")
    private int total;

    @c_2(value = "total_male")
    private int totalMale;

    @c_2(value = "total_female")
    private int totalFemale;

    /**
     * Starts as an empty list rather than null. The getter returns this same list, not a copy, so
     * changes made by callers show up here.
     */
    @c_2(value = "statistic_detail")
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
