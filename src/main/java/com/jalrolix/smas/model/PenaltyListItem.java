/*
 * Holds one penalty entry read by Gson from JSON, pairing the numeric "penalty_id" with its
 * "penalty_name"; it has getters only, so its values come from deserialization.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class PenaltyListItem {
    @com.google.gson.annotations.Expose
    @SerializedName("penalty_id")
    private long penaltyId;

    @com.google.gson.annotations.Expose
    @SerializedName("penalty_name")
    private String penaltyName;

    public long getPenaltyId() {
        return penaltyId;
    }

    public String getPenaltyName() {
        return penaltyName;
    }
}
