/*
 * Gson model with getters only. A missing type key leaves type at 0, which is none of the listed
 * placements, and a missing key or value leaves that field null.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * One menu entry the server offers: a key the screens switch on (e.g. "SO_DANH_GIA_VNEN"), the
 * label to show, and a type that tells where it appears (1 and 3 on the home fast menu, 1 and 2
 * in a class's menu). It is also cached as JSON by AppUtils.saveMenuItems.
 */
public class HomeListMenuModel {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    @SerializedName("type")
    private int type;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
