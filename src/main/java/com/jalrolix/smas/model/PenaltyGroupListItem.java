package com.jalrolix.smas.model;

import q6.a_2;
import q6.c_2;

public class PenaltyGroupListItem {

    /**
     * A boxed Integer, so getPenaltyGroupId can return null.
     */
    @a_2
    @c_2("penalty_group_id")
    private Integer penaltyGroupId;

    @a_2
    @c_2("penalty_group_name")
    private String penaltyGroupName;

    public Integer getPenaltyGroupId() {
        return penaltyGroupId;
    }

    public String getPenaltyGroupName() {
        return penaltyGroupName;
    }
}
