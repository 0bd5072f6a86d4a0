/*
 * One class node of the JSON tree held by DataClass: a numeric id, a display name and the pupils
 * listed under "pupils". Gson fills the fields by their serialized names, and the setters let code
 * build or patch nodes after parsing.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DataSubTree {
    /**
     * Declared long, so ids beyond int range parse without overflow.
     */
    @SerializedName(value = "class_id")
    private long classId;
    @SerializedName(value = "class_name")
    private String className;
    @SerializedName(value = "pupils")
    private List<ParentsContactListPupils> parentsContactList;

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<ParentsContactListPupils> getParentsContactList() {
        return parentsContactList;
    }

    public void setParentsContactList(List<ParentsContactListPupils> parentsContactList) {
        this.parentsContactList = parentsContactList;
    }
}
