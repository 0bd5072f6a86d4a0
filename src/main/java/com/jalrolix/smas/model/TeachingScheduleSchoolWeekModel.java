/*
 * Holds one school week option as Gson reads it from JSON: its id, display name and a selected
 * flag.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleSchoolWeekModel {
    @SerializedName("school_week_id")
    private String schoolWeekId;
    @SerializedName("school_week_name")
    private String schoolWeekName;
    @SerializedName("selected")
    private boolean selected;

    /**
     * After construction the fields hold their defaults, both strings null and selected false,
     * until Gson or the setters fill them.
     */
    public TeachingScheduleSchoolWeekModel() {
        this.schoolWeekId = schoolWeekId;
        this.schoolWeekName = schoolWeekName;
        this.selected = selected;
    }

    public String getSchoolWeekId() {
        return schoolWeekId;
    }

    public String getSchoolWeekName() {
        return schoolWeekName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSchoolWeekId(String schoolWeekId) {
        this.schoolWeekId = schoolWeekId;
    }

    public void setSchoolWeekName(String schoolWeekName) {
        this.schoolWeekName = schoolWeekName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
