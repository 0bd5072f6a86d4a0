/*
 * Holds a parent's contact details from JSON: user name, mobile number, label and parent name.
 * Only username has a setter, so it is the one field that can change after Gson fills the object.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ContactParentInfo {

    @SerializedName(value = "user_name")
    private String username;
    @SerializedName(value = "mobile_number")
    private String mobileNumberParents;
    @SerializedName(value = "label")
    private String label;
    @SerializedName(value = "parent_name")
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
