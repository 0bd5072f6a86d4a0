/*
 * Read-only value filled by Gson from field_name, field_value and per_cent. It has no setters or
 * constructor, so the count (an int) and the share (a float) never change after parsing.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * One bar of a statistics chart: a result name, the number of students with it and their share
 * in percent, sent with the keys HealthScaleStatisticsModel uses.
 */
public class ItemPrimaryEvaluationStatistics {

    @SerializedName("field_name")
    private String name;

    @SerializedName("field_value")
    private int value;

    @SerializedName("per_cent")
    private float percent;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public float getPercent() {
        return percent;
    }
}
