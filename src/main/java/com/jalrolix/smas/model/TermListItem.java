/*
 * Holds one term as read from JSON: string id and name plus a default-selection marker. There are
 * no setters, so values come from deserialization.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class TermListItem {

    /**
     * Kept as a long, not a boolean, matching a numeric JSON value.
     */
    @SerializedName("is_default_selected")
    private long isDefaultSelected;

    @SerializedName("term_id")
    private String termId;

    @SerializedName("term_name")
    private String termName;

    public TermListItem() {
    }

    public long getIsDefaultSelected() {
        return isDefaultSelected;
    }

    public String getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }
}
