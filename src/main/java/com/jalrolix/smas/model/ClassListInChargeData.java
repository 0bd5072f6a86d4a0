/*
 * Holds the Gson-decoded "is_view_all" flag and the "educations" list of ClassBlockData groups;
 * the constructor and setter keep the list reference as passed, without copying, so later changes
 * to that list show through getEducations.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ClassListInChargeData {

    @SerializedName("is_view_all")
    private boolean             isViewAll;
    @SerializedName("educations")
    private ArrayList<ClassBlockData> educations;

    public ClassListInChargeData(boolean isViewAll, ArrayList<ClassBlockData> educations) {
        super();
        this.isViewAll = isViewAll;
        this.educations = educations;
    }

    public ArrayList<ClassBlockData> getEducations() {
        return educations;
    }

    public boolean isViewAll() {
        return isViewAll;
    }

    public void setEducations(ArrayList<ClassBlockData> educations) {
        this.educations = educations;
    }

    public void setViewAll(boolean isViewAll) {
        this.isViewAll = isViewAll;
    }
}
