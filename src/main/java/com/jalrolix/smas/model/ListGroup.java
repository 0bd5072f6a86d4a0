package com.jalrolix.smas.model;

import java.util.List;

import org.parceler.Parcel;

import q6.c_2;

@Parcel
public class ListGroup {
    @c_2("group_id") private String groupId;
    @c_2("group_name") private String groupName;

    @c_2("teachers") private List<ListTeacherGroup> listTeachers;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<ListTeacherGroup> getListTeachers() {
        return listTeachers;
    }
}
