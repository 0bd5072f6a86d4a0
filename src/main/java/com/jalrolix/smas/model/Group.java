package com.jalrolix.smas.model;

import java.util.List;

import json.JsonField;

/**
 * Only getClasses and getGroupId are exposed; there are no setters.
 */
public class Group {

    @JsonField("group_id")
    private long groupId;
    @JsonField("group_name")
    private String groupName;
    @JsonField("classes")
    private List<ClassObject> classes;

    public List<ClassObject> getClasses() {
        return classes;
    }

    public long getGroupId() {
        return groupId;
    }
}
