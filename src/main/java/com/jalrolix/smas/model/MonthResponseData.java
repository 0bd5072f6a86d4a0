package com.jalrolix.smas.model;

import java.util.List;

/**
 * Neither list has an initialiser or a setter, so either getter may return null.
 */
public class MonthResponseData {
    @q6.a_2
    @q6.c_2("month")
    private List<MonthItem>  monthList;

    @q6.a_2
    @q6.c_2("week")
    private List<WeekItem>   weekList;

    public List<MonthItem> getMonthList() {
        return monthList;
    }

    public List<WeekItem> getWeekList() {
        return weekList;
    }
}
