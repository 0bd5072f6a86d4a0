/*
 * Gson container holding the month and week lists from one response; each getter returns its list,
 * or null when that key was absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

public class MonthResponseData {
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("month")
    private List<MonthItem>  monthList;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("week")
    private List<WeekItem>   weekList;

    public List<MonthItem> getMonthList() {
        return monthList;
    }

    public List<WeekItem> getWeekList() {
        return weekList;
    }
}
