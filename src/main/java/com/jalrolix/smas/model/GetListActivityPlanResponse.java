package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Unlike the other response types here, this one does not extend BaseResponse.
 */
public class GetListActivityPlanResponse {

    @q6.a_2
    @c_2("data")
    private List<ActivityPlanItem> activityPlanItemList;

    public List<ActivityPlanItem> getActivityPlanItemList() {
        return activityPlanItemList;
    }
}
