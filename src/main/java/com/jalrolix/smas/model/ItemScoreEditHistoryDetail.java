/*
 * Gson model grouping one pupil's mark edit log: an id, a name, a count kept as text and the list
 * of ItemScoreEditHistoryDetailChild entries. All of it is read-only, since there are no setters.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ItemScoreEditHistoryDetail {

    @SerializedName("pupil_id")
    private long pupilId;
    @SerializedName("pupil_name")
    private String pupilName;
    @SerializedName("log_detail_count")
    private String logDetailCount;

    /**
     * Stays null when mark_detail is absent from the parsed JSON.
     */
    @SerializedName("mark_detail")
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
