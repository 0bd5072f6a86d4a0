/*
 * One key/value pair of staff detail read from JSON. Both strings are set only by Gson, since the
 * class has no setters and no constructor.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class DepartmentStaffDetailItem {
    @SerializedName(value = "key")
    private String key;
    @SerializedName(value = "value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
