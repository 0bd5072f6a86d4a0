package com.jalrolix.smas.model;

import java.util.List;

import q6.a_2;
import q6.c_2;

public class Penalty {

    /**
     * Starts as null and has no setter, so getPenaltyList may return null.
     */
    @a_2
    @c_2("penalty_list")
    private List<PenaltyGroupListItem> penaltyList = null;

    public List<PenaltyGroupListItem> getPenaltyList() {
        return penaltyList;
    }
}
