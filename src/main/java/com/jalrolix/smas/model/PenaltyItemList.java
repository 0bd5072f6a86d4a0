package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class PenaltyItemList {

    @q6.a_2
    @c_2("penalty_list")
    private List<PenaltyListItem> penaltyList = null;

    /**
     * penaltyList starts null, so this returns null until the field is filled.
     */
    public List<PenaltyListItem> getPenaltyList() {
        return penaltyList;
    }
}
