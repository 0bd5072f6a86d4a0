package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class ItemScoreEditHistoryDetail {

    @c_2("pupil_id")
    private long pupilId;
    @c_2("pupil_name")
    private String pupilName;
    /**
     * log_detail_count is held as text, not a number. Callers must parse it before counting or
     * comparing.
     */
    @c_2("log_detail_count")
    private String logDetailCount;

    @c_2("mark_detail")
    private List<ItemScoreEditHistoryDetailChild> markDetail;

    public String getLogDetailCount() {
        return logDetailCount;
    }

    public List<ItemScoreEditHistoryDetailChild> getMarkDetail() {
        return markDetail;
    }

    public long getPupilId() {
        return pupilId;
    }

    public String getPupilName() {
        return pupilName;
    }
}
