/*
 * Groups a list of classes under one education value, which Gson reads from the education and
 * classes keys.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class NotificationManagementNewsListClassData {
    @SerializedName("education")
    private String education;

    @SerializedName("classes")
    private ArrayList<NotificationManagementNewsClass> classes;

    /**
     * Stores the given list itself rather than a copy, so later changes made to it by the caller
     * show here as well.
     */
    public NotificationManagementNewsListClassData(String education, ArrayList<NotificationManagementNewsClass> classes) {
        this.education = education;
        this.classes = classes;
    }

    public ArrayList<NotificationManagementNewsClass> getClasses() {
        return classes;
    }

    public void setClasses(ArrayList<NotificationManagementNewsClass> classes) {
        this.classes = classes;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }
}
