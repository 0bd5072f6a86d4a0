/*
 * A group of teachers with no setters, filled by Gson from the "group_id", "group_name" and
 * "teachers" keys and moved through parcels by ListGroup$$Parcelable, which reads and writes its
 * fields by reflection.
 */
package com.jalrolix.smas.model;

import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class ListGroup {
    @SerializedName("group_id") private String groupId;
    @SerializedName("group_name") private String groupName;

    @SerializedName("teachers") private List<ListTeacherGroup> listTeachers;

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
