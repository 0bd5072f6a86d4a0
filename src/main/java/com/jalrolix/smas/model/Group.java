/*
 * Group record filled by Gson from group_id, group_name and a classes list; only the id and the
 * classes have getters, and no code sets these fields.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Group {

    @SerializedName("group_id")
    private long groupId;
    @SerializedName("group_name")
    private String groupName;
    @SerializedName("classes")
    private List<ClassObject> classes;

    public List<ClassObject> getClasses() {
        return classes;
    }

    public long getGroupId() {
        return groupId;
    }
}
