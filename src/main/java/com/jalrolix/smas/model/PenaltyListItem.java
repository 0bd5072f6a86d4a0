package com.jalrolix.smas.model;

import q6.c_2;

public class PenaltyListItem {
    @q6.a_2
    @c_2("penalty_id")
    private long penaltyId;

    @q6.a_2
    @c_2("penalty_name")
    private String penaltyName;

    /**
     * Returns 0 if the id was never set, since the field is a primitive long.
     */
    public long getPenaltyId() {
        return penaltyId;
    }

    public String getPenaltyName() {
        return penaltyName;
    }
}
