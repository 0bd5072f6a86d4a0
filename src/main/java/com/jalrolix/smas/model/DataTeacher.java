package com.jalrolix.smas.model;

import java.util.List;

import q6.JsonField;

/**
 * Read-only holder for the "departments" list; it has no setter.
 */
public class DataTeacher {
    @JsonField(value = "departments")
    private List<ListDepartment> listDepartments;

    public List<ListDepartment> getListDepartments() {
        return listDepartments;
    }
}
