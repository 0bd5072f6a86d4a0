/*
 * Gson model of a mark column title, with a code, a display name and a lock flag read from
 * is_lock.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ItemScoreMarkTitle {

    @SerializedName("mark_title_code")
    private String markTitleCode;
    @SerializedName("mark_title_name")
    private String markTitleName;
    @SerializedName("is_lock")
    private boolean isLock;

    public boolean getIsLock() {
        return isLock;
    }

    public String getMarkTitleCode() {
        return markTitleCode;
    }

    public String getMarkTitleName() {
        return markTitleName;
    }

    /**
     * Returns the name alone, and returns null when the name is unset.
     */
    @Override
    public String toString() {
        return markTitleName;
    }
}
