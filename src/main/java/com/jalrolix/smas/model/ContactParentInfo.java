package com.jalrolix.smas.model;

import q6.c_2;

/**
 * Parent contact entry. Only username can be changed after creation, and parentName has no getter.
 */
public class ContactParentInfo {

    @c_2(value = "user_name")
    private String username;
    @c_2(value = "mobile_number")
    private String mobileNumberParents;
    @c_2(value = "label")
    private String label;
    @c_2(value = "parent_name")
    private String parentName;

    public String getLabel(){
        return label;
    }

    public String getMobileNumberParents() {
        return mobileNumberParents;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

}
