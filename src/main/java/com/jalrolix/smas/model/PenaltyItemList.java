/*
 * Gson target for a JSON object whose "penalty_list" array becomes a list of PenaltyListItem
 * entries; the list stays null when that key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PenaltyItemList {

    @com.google.gson.annotations.Expose
    @SerializedName("penalty_list")
    private List<PenaltyListItem> penaltyList = null;

    public List<PenaltyListItem> getPenaltyList() {
        return penaltyList;
    }
}
