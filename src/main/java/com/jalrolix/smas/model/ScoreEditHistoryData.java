package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class ScoreEditHistoryData {
    @c_2("log_mark")
    List<ItemScoreEditHistory> logMark;

    public List<ItemScoreEditHistory> getLogMark() {
        return logMark;
    }
}
