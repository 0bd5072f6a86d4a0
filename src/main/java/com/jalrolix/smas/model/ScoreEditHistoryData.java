/*
 * Wraps the log_mark JSON array for Gson; getLogMark returns null when that key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ScoreEditHistoryData {
    @SerializedName("log_mark")
    List<ItemScoreEditHistory> logMark;

    public List<ItemScoreEditHistory> getLogMark() {
        return logMark;
    }
}
