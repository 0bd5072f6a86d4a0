/*
 * Holds one department as read by Gson from JSON: its numeric id, its name and the teachers under
 * the "teachers" key. All three fields have getters and setters, so a department can also be built
 * or changed in code.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ListDepartment {

    @SerializedName("department_id") private long departmentId;
    @SerializedName("department_name") private String departmentName;
    /**
     * Stays null when the JSON has no "teachers" key, because no default list is assigned.
     */
    @SerializedName("teachers") private List<ListTeacher> listTeacher;

    public long getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public List<ListTeacher> getListTeacher() {
        return listTeacher;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setListTeacher(List<ListTeacher> listTeacher) {
        this.listTeacher = listTeacher;
    }
}
