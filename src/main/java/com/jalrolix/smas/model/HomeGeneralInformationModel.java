/*
 * Groups the home screen's general data: a HomeUser read from user, and lists of HomeAcademicYears
 * and HomeAppliedLevels read from academic_years and applied_levels. It is the data part of
 * HomeGeneralInformationResponse and has no logic beyond getters and setters; the constructor and
 * setters store the given lists by reference.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeGeneralInformationModel {

    @SerializedName("user")
    private HomeUser homeUser;
    @SerializedName("academic_years")
    private ArrayList<HomeAcademicYears> homeAcademicYears;
    /**
     * Either list stays null when its key is absent from the JSON, so a caller that iterates
     * should check for null first.
     */
    @SerializedName("applied_levels")
    private ArrayList<HomeAppliedLevels> homeAppliedLevels;

    public HomeGeneralInformationModel(HomeUser homeUser, ArrayList<HomeAcademicYears> homeAcademicYears, ArrayList<HomeAppliedLevels> homeAppliedLevels) {
        this.homeUser = homeUser;
        this.homeAcademicYears = homeAcademicYears;
        this.homeAppliedLevels = homeAppliedLevels;
    }

    public ArrayList<HomeAcademicYears> getHomeAcademicYears() {
        return homeAcademicYears;
    }

    public ArrayList<HomeAppliedLevels> getHomeAppliedLevels() {
        return homeAppliedLevels;
    }

    public HomeUser getHomeUser() {
        return homeUser;
    }

    public void setHomeAcademicYears(ArrayList<HomeAcademicYears> homeAcademicYears) {
        this.homeAcademicYears = homeAcademicYears;
    }

    public void setHomeAppliedLevels(ArrayList<HomeAppliedLevels> homeAppliedLevels) {
        this.homeAppliedLevels = homeAppliedLevels;
    }

    public void setHomeUser(HomeUser homeUser) {
        this.homeUser = homeUser;
    }

}
