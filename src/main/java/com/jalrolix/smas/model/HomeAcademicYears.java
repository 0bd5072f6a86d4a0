/*
 * Holds one academic year for a selection list: its numeric id, display title and a selected flag,
 * filled by Gson from academic_year_id, title and selected. The flag can be changed through
 * setSelected, so a list of these can mark the chosen year in place without rebuilding the
 * objects.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class HomeAcademicYears {
    @SerializedName("academic_year_id")
    private int academicYearId;
    @SerializedName("title")
    private String title;

    @SerializedName("selected")
    private boolean selected;

    public HomeAcademicYears(int academicYearId, String title, boolean selected) {
        this.academicYearId = academicYearId;
        this.title = title;
        this.selected = selected;
    }

    public int getAcademicYearId() {
        return academicYearId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAcademicYearId(int academicYearId) {
        this.academicYearId = academicYearId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
