/*
 * Read-only Gson holder for the "score_general_list" array. Only Gson sets the field, and it stays
 * null when the key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DataList {
    @SerializedName(value = "score_general_list")
    private List<ScoreGeneralList> scoreGeneralLists;

    public List<ScoreGeneralList> getScoreGeneralLists() {
        return scoreGeneralLists;
    }
}
