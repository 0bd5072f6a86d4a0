/*
 * Groups the HomeLessons of one section under its section number, mirroring the "section" and
 * "lessons" JSON keys. HomeTimeTableResponse carries a list of these, and the lesson list is null
 * if its key is missing.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class HomeTimeTableModel {
    public HomeTimeTableModel(int section, ArrayList<HomeLessons> homeLessons) {
        this.section = section;
        this.homeLessons = homeLessons;
    }

    @SerializedName("section")
    private int section;
    @SerializedName("lessons")
    private ArrayList<HomeLessons> homeLessons;

    public int getSection() {
        return section;
    }

    public ArrayList<HomeLessons> getHomeLessons() {
        return homeLessons;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setHomeLessons(ArrayList<HomeLessons> homeLessons) {
        this.homeLessons = homeLessons;
    }
}
