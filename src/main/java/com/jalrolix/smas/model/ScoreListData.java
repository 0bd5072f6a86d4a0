/*
 * Gson target holding the score_list array as Score objects, plus the values from is_gdtx and
 * circular_id. Absent keys leave scoreList null, isGdtx false and circularId 0. The Expose marks
 * only matter when Gson is set to include annotated fields alone.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreListData {
    @SerializedName("score_list")
    @Expose
    private List<Score> scoreList = null;

    @Expose
    @SerializedName("is_gdtx")
    private boolean isGdtx;

    @Expose
    @SerializedName("circular_id")
    private int circularId;

    public List<Score> getScoreList() {
        return scoreList;
    }

    public boolean isGdtx() {
        return isGdtx;
    }

    public int getCircularId() {
        return circularId;
    }
}
