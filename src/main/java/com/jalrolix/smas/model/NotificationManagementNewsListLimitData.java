/*
 * Both the key and the label arrive as strings under the JSON keys key and value. Nothing changes
 * them after Gson builds the object.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * One choice of whom an announcement goes to: a key ("1" means chosen classes) and its label.
 */
public class NotificationManagementNewsListLimitData {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
