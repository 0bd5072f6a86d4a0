/*
 * Gson holder for a "data" array of ActivityPlanItem; unlike the other Response classes here, it
 * does not extend BaseResponse.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetListActivityPlanResponse {

    @com.google.gson.annotations.Expose
    @SerializedName("data")
    private List<ActivityPlanItem> activityPlanItemList;

    public List<ActivityPlanItem> getActivityPlanItemList() {
        return activityPlanItemList;
    }
}
