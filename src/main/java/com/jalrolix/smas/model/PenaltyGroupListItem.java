/*
 * Holds one penalty group's id and name from JSON. The id is a boxed Integer, so it reads null
 * rather than 0 when penalty_group_id is absent.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PenaltyGroupListItem {

    @Expose
    @SerializedName("penalty_group_id")
    private Integer penaltyGroupId;

    @Expose
    @SerializedName("penalty_group_name")
    private String penaltyGroupName;

    public Integer getPenaltyGroupId() {
        return penaltyGroupId;
    }

    public String getPenaltyGroupName() {
        return penaltyGroupName;
    }
}
