package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * Trong thong ke diem
 * "female": So hoc sinh nu
 * "male": So hoc sinh nam
 * "total": Tong so hoc sinh
 */
public class ItemScoreStatisticsStudentNumber {
    /**
     * Counts are kept as the payload's strings and nothing parses them here. Callers converting
     * them to numbers must handle null or non-numeric text.
     */
    @SerializedName("male")
    private String maleNumber;

    @SerializedName("female")
    private String femaleNumber;

    @SerializedName("total")
    private String totalNumber;

    public String getFemaleNumber() {
        return femaleNumber;
    }

    public String getMaleNumber() {
        return maleNumber;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setFemaleNumber(String femaleNumber) {
        this.femaleNumber = femaleNumber;
    }

    public void setMaleNumber(String maleNumber) {
        this.maleNumber = maleNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }
}
