package com.jalrolix.smas.model;

import q6.c_2;

/**
 * Unlike the history items, this class does not implement Parcelable.
 */
public class HomeAppliedLevels {
    @c_2("applied_level_id")
    private int appliedLevelId;
    @c_2("title")
    private String title;
    /**
     * Nothing here keeps only one level selected, so callers of setSelected enforce that
     * themselves.
     */
    @c_2("selected")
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
