/*
 * Gson target for a JSON object whose score_list array becomes a list of ScoreListItem; the list
 * stays null when the key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ScoreList {
    @SerializedName("score_list")
    private List<ScoreListItem> scoreListItems;

    public List<ScoreListItem> getScoreListItems() {
        return scoreListItems;
    }
}
