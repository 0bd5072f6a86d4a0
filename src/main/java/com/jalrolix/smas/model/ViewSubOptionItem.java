/*
 * Holds one sub-option read from JSON, with its id, name and whether it is selected. It has
 * getters but no setters.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ViewSubOptionItem {
    @SerializedName("selected")
    private boolean selected;

    @SerializedName("sub_option_id")
    private String subOptionId;

    @SerializedName("sub_option_name")
    private String subOptionName;

    public String getSubOptionId() {
        return subOptionId;
    }

    public String getSubOptionName() {
        return subOptionName;
    }

    public boolean isSelected() {
        return selected;
    }
}
