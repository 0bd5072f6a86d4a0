package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

public class TeachersList {

    @c_2("departments")
    private List<Department> department;

    /**
     * May return null; this class offers no way to set the list.
     */
    public List<Department> getDepartment() {
        return department;
    }
}
