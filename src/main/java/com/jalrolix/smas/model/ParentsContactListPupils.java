package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * A pupil together with their parents' contact entries. There are no setters.
 */
public class ParentsContactListPupils {

    @c_2("pupil_id")
    private long pupilId;


    @c_2("pupil_name")
    private String pupilName;




    @c_2("parents")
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
