package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Totals are ints here, unlike the string counts in ItemScoreStatisticsStudentNumber. Nothing
 * checks that total equals totalMale plus totalFemale.
 */
public class ItemScoreStatisticsParent {

    @c_2("total")
    private int total;

    @c_2("total_male")
    private int totalMale;

    @c_2("total_female")
    private int totalFemale;

    @c_2("statistic_detail")
    private List<ItemScoreStatistics> statisticDetail;

    @c_2("field_type")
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
