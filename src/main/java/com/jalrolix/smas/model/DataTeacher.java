/*
 * Read-only Gson holder for the "departments" array. There is no setter, so the list is whatever
 * the JSON held, or null.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DataTeacher {
    @SerializedName(value = "departments")
    private List<ListDepartment> listDepartments;

    public List<ListDepartment> getListDepartments() {
        return listDepartments;
    }
}
