/*
 * Groups teachers under a group name, read from the JSON keys group and teachers. Because the list
 * field's name differs from its JSON key, the annotation alone decides what Gson reads into it.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleTeacherListModel {
    @SerializedName("group")
    private String group;

    /**
     * Stays null when the teachers key is absent, so code iterating this list should allow for
     * that.
     */
    @SerializedName("teachers")
    private ArrayList<TeachingScheduleTeacherList> teachingScheduleTeacherLists;

    public TeachingScheduleTeacherListModel() {
        this.group = group;
        this.teachingScheduleTeacherLists = teachingScheduleTeacherLists;
    }


    public String getGroup() {
        return group;
    }

    public ArrayList<TeachingScheduleTeacherList> getTeachingScheduleTeacherLists() {
        return teachingScheduleTeacherLists;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setTeachingScheduleTeacherLists(ArrayList<TeachingScheduleTeacherList> teachingScheduleTeacherLists) {
        this.teachingScheduleTeacherLists = teachingScheduleTeacherLists;
    }
}
