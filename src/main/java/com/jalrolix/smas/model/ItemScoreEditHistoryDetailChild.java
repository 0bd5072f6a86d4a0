package com.jalrolix.smas.model;

import q6.c_2;

/**
 * One mark with its log text, both kept as strings.
 */
public class ItemScoreEditHistoryDetailChild {

    @c_2("mark")
    private String mark;
    @c_2("log_content")
    private String logContent;

    public String getLogContent() {
        return logContent;
    }

    public String getMark() {
        return mark;
    }
}
