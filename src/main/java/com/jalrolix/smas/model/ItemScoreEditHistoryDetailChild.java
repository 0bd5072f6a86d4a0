/*
 * One entry of a pupil's mark edit log, holding the mark and its log text as strings, with no
 * setters.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ItemScoreEditHistoryDetailChild {

    @SerializedName("mark")
    private String mark;
    @SerializedName("log_content")
    private String logContent;

    public String getLogContent() {
        return logContent;
    }

    public String getMark() {
        return mark;
    }
}
