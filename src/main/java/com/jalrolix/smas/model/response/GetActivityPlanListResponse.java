/*
 * Wraps the list of ActivityPlanItem entries under the reply's "data" key, bound by Gson and null
 * if that key is missing.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ActivityPlanItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetActivityPlanListResponse extends BaseResponse {
    @SerializedName(value = "data")
    private List<ActivityPlanItem> activityPlanItemList;

    public List<ActivityPlanItem> getActivityPlanItemList() {
        return activityPlanItemList;
    }
}
