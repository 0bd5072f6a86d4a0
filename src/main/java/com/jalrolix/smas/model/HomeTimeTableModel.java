package com.jalrolix.smas.model;

import java.util.ArrayList;

import q6.c_2;

/**
 * Timetable counterpart of HomeTeachingScheduleModel. It holds a section number and its
 * HomeLessons, with the list shared rather than copied.
 */
public class HomeTimeTableModel {
    public HomeTimeTableModel(int section, ArrayList<HomeLessons> homeLessons) {
        this.section = section;
        this.homeLessons = homeLessons;
    }

    @c_2("section")
    private int section;
    @c_2("lessons")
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
