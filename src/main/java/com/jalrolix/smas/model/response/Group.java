/*
 * A package-private group with an id, a name and a list of Teacher entries, each bound by Gson
 * from its JSON key. The setters also let code fill a group directly without parsing.
 */
package com.jalrolix.smas.model.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

class Group {

    /**
     * Boxed, so a missing "group_id" leaves null rather than 0, and unboxing that null to int
     * would throw.
     */
    @SerializedName(value = "group_id")
    private Integer groupId;
    @SerializedName(value = "group_name")
    private String groupName;
    @SerializedName(value = "teachers")
    private List<Teacher> teachers = null;

    public Integer getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }
}
