package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class TeachingScheduleSubjectData {

    @c_2("subjects")
    private List<TeachingScheduleSubject> subjects;

    /**
     * Stores the caller's list itself, so later changes to it show here.
     */
    public TeachingScheduleSubjectData(List<TeachingScheduleSubject> subjects) {
        this.subjects = subjects;
    }

    public List<TeachingScheduleSubject> getSubjects() {
        return subjects;
    }
}
