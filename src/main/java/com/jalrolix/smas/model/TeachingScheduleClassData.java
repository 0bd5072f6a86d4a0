/*
 * Groups a list of ClassObject entries under one name; Gson maps "education" to name and "classes"
 * to lstClass, and the constructor or setters build it by hand. The list is stored as passed, not
 * copied.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleClassData {
    @SerializedName("education")
    private String name;
    @SerializedName("classes")
    private List<ClassObject> lstClass;

    public TeachingScheduleClassData(String name, List<ClassObject> lstClass) {
        this.name = name;
        this.lstClass = lstClass;
    }

    public List<ClassObject> getLstClass() {
        return lstClass;
    }

    public String getName() {
        return name;
    }

    public void setLstClass(List<ClassObject> lstClass) {
        this.lstClass = lstClass;
    }

    public void setName(String name) {
        this.name = name;
    }
}
