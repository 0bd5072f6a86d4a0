package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ActivityItem;

import java.util.List;

import q6.JsonName;

/**
 * Holds the activity list under "data". getActivityItemList returns null if the field was never
 * set.
 */
public class GetActivityListResponse extends BaseResponse {
    @JsonName(value = "data")
    private List<ActivityItem> activityItemList;

    public List<ActivityItem> getActivityItemList() {
        return activityItemList;
    }
}
