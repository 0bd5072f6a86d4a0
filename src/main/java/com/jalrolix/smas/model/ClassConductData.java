package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Read-only holder for the is_view_all flag and the block list. It has no setters.
 */
public class ClassConductData {

    @c_2("is_view_all")
    private boolean isViewAll;

    @c_2("educations")
    private List<ClassBlockData> educations;

    public List<ClassBlockData> getEducations() {
        return educations;
    }

    public boolean isViewAll() {
        return isViewAll;
    }
}
