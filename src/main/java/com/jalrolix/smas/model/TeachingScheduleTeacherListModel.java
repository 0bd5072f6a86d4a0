package com.jalrolix.smas.model;

import java.util.ArrayList;

import q6.c_2;

/**
 * A new instance holds null for both group and the teacher list until the setters run.
 */
public class TeachingScheduleTeacherListModel {
    @c_2("group")
    private String group;

    @c_2("teachers")
    private ArrayList<TeachingScheduleTeacherList> teachingScheduleTeacherLists;

    public TeachingScheduleTeacherListModel() {
        this.group = group;
        this.teachingScheduleTeacherLists = teachingScheduleTeacherLists;
    }


    public String getGroup() {
        return group;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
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
