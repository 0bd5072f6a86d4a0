/*
 * Wraps the list of ActivityItem entries under the reply's "data" key; Gson leaves it null when
 * the key is absent.
 */
package com.jalrolix.smas.model.response;

import com.jalrolix.smas.model.ActivityItem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GetActivityListResponse extends BaseResponse {
    @SerializedName(value = "data")
    private List<ActivityItem> activityItemList;

    public List<ActivityItem> getActivityItemList() {
        return activityItemList;
    }
}
