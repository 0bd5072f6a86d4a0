/*
 * Gson model pairing an "education" string with its "classes" list of ClassObject, each with a
 * plain getter and a setter that stores the value as given.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ClassInStoryData {

    @SerializedName("education")
    private String education;

    @SerializedName("classes")
    private List<ClassObject> classes;

    public List<ClassObject> getClasses() {
        return classes;
    }

    public String getEducation() {
        return education;
    }

    public void setClasses(List<ClassObject> classes) {
        this.classes = classes;
    }

    public void setEducation(String education) {
        this.education = education;
    }
}
