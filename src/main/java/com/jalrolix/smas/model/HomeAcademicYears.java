package com.jalrolix.smas.model;

import q6.c_2;

/**
 * Unlike the history items, this class does not implement Parcelable.
 */
public class HomeAcademicYears {
    @c_2("academic_year_id")
    private int academicYearId;
    @c_2("title")
    private String title;

    /**
     * Nothing here keeps only one year selected, so callers of setSelected enforce that
     * themselves.
     */
    @c_2("selected")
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
