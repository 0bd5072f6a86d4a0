/*
 * Gson model pairing an "is_view_all" flag, false when the key is missing, with the "educations"
 * list of class blocks; it has no setters.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ClassConductData {

    @SerializedName("is_view_all")
    private boolean isViewAll;

    @SerializedName("educations")
    private List<ClassBlockData> educations;

    public List<ClassBlockData> getEducations() {
        return educations;
    }

    public boolean isViewAll() {
        return isViewAll;
    }
}
