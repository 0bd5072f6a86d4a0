package com.jalrolix.smas.model;

import q6.c_2;

/**
 * Keys are capitalised and spelled as the payload sends them, e.g. "NoneEvalution". Change a key
 * only together with the payload, or that field stays at its default.
 */
public class ItemSummaryGoodChildren {

    @c_2("Month")
    private String month;

    @c_2("Good")
    private float good;

    @c_2("NotGood")
    private float notGood;

    @c_2("NoneEvalution")
    private float noneEvalution;

    /**
     * WeekInMonth is a long, while the three rating values are floats.
     */
    @c_2("WeekInMonth")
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
