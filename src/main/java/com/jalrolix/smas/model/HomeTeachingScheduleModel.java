/*
 * Pairs a section number with the HomeTeachingScheduleLessons for that section, matching the
 * "section" and "lessons" keys in the JSON. HomeTeachingScheduleResponse holds a list of these.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeTeachingScheduleModel {
    public HomeTeachingScheduleModel(int section, ArrayList<HomeTeachingScheduleLessons> homeTeachingScheduleLessons) {
        this.section = section;
        this.homeTeachingScheduleLessons = homeTeachingScheduleLessons;
    }

    /**
     * The fields come after the constructor; Gson reads them by key, regardless of declaration
     * order.
     */
    @SerializedName("section")
    private int section;
    @SerializedName("lessons")
    private ArrayList<HomeTeachingScheduleLessons> homeTeachingScheduleLessons;

    public ArrayList<HomeTeachingScheduleLessons> getHomeTeachingScheduleLessons() {
        return homeTeachingScheduleLessons;
    }

    public int getSection() {
        return section;
    }

    public void setHomeTeachingScheduleLessons(ArrayList<HomeTeachingScheduleLessons> homeTeachingScheduleLessons) {
        this.homeTeachingScheduleLessons = homeTeachingScheduleLessons;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
