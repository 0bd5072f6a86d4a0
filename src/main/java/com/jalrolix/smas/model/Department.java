/*
 * A department parsed from JSON, with its id, its name and the teachers under "teachers". Gson
 * fills the fields by serialized name and the setters allow edits afterwards. getTeachers returns
 * the stored list itself, so changes made through it affect this object.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Department {
    @SerializedName(value = "department_id")
    private long departmentId;
    @SerializedName(value = "department_name")
    private String departmentName;
    @SerializedName(value = "teachers")
    private List<Teacher> teachers;

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }
}
