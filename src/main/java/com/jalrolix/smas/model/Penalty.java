/*
 * Wraps the penalty_list array of penalty groups. penaltyList stays null when that key is absent.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Penalty {

    @Expose
    @SerializedName("penalty_list")
    private List<PenaltyGroupListItem> penaltyList = null;

    public List<PenaltyGroupListItem> getPenaltyList() {
        return penaltyList;
    }
}
