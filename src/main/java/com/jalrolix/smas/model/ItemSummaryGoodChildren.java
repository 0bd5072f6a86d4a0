/*
 * Gson model of one row of a monthly summary: the month as text, three float values for good,
 * notGood and noneEvalution, and a weekInMonth count, all with plain getters and setters.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ItemSummaryGoodChildren {

    /**
     * The JSON keys for this class start with capitals (Month, Good, NotGood, NoneEvalution,
     * WeekInMonth), so incoming keys must match that casing exactly.
     */
    @SerializedName("Month")
    private String month;

    @SerializedName("Good")
    private float good;

    @SerializedName("NotGood")
    private float notGood;

    @SerializedName("NoneEvalution")
    private float noneEvalution;

    @SerializedName("WeekInMonth")
    private long weekInMonth;

    public float getGood() {
        return good;
    }

    public String getMonth() {
        return month;
    }

    public float getNoneEvalution() {
        return noneEvalution;
    }

    public float getNotGood() {
        return notGood;
    }

    public long getWeekInMonth() {
        return weekInMonth;
    }

    public void setGood(float good) {
        this.good = good;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNoneEvalution(float noneEvalution) {
        this.noneEvalution = noneEvalution;
    }

    public void setNotGood(float notGood) {
        this.notGood = notGood;
    }

    public void setWeekInMonth(long weekInMonth) {
        this.weekInMonth = weekInMonth;
    }
}
