package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class SemesterData {

    @q6.a_2
    @c_2("semesters")
    private List<Semester> semesters = null;

    public List<Semester> getSemesters() {
        return semesters;
    }
}
