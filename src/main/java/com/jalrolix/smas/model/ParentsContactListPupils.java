/*
 * Maps one pupil's id, name and parent contacts from the pupil_id, pupil_name and parents JSON
 * keys. There are no setters, so the fields are filled through Gson's reflection.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ParentsContactListPupils {

    @SerializedName("pupil_id")
    private long pupilId;


    @SerializedName("pupil_name")
    private String pupilName;




    @SerializedName("parents")
    private List<ContactParentInfo> contactParentInfo;

    public List<ContactParentInfo> getContactParentInfo() {
        return contactParentInfo;
    }

    public long getPupilId() {
        return pupilId;
    }

    public String getPupilName() {
        return pupilName;
    }
}
