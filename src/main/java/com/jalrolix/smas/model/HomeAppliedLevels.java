/*
 * Holds one applied level for a selection list: its numeric id, display title and a selected flag,
 * filled by Gson from applied_level_id, title and selected. The flag can be changed through
 * setSelected, so a list of these can mark the chosen level in place without rebuilding the
 * objects.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class HomeAppliedLevels {
    @SerializedName("applied_level_id")
    private int appliedLevelId;
    @SerializedName("title")
    private String title;
    @SerializedName("selected")
    private boolean selected;

    public HomeAppliedLevels(int appliedLevelId, String title, boolean selected) {
        this.appliedLevelId = appliedLevelId;
        this.title = title;
        this.selected = selected;
    }

    public int getAppliedLevelId() {
        return appliedLevelId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAppliedLevelId(int appliedLevelId) {
        this.appliedLevelId = appliedLevelId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
