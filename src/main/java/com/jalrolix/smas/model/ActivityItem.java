/*
 * Gson model with getters only. @Expose keeps all four fields when Gson is built to exclude
 * unannotated fields; times stay strings exactly as received, and a missing key leaves its field
 * null.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One activity of a preschool day, offered in the activity spinner as "[from-to] name". The keys
 * are camelCase, like those of ActivityPlanItem.
 */
public class ActivityItem {

    @Expose
    @SerializedName("activityID")
    private String activityID;

    @Expose
    @SerializedName("activityName")
    private String activityName;

    @Expose
    @SerializedName("fromTime")
    private String fromTime;

    @Expose
    @SerializedName("toTime")
    private String toTime;

    public String getActivityID() {
        return activityID;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }
}
