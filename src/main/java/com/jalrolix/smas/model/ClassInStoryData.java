package com.jalrolix.smas.model;

import java.util.List;

import q6.c_2;

/**
 * Pairs one education string with its classes. The setter stores the given list as is, without
 * copying.
 */
public class ClassInStoryData {

    @c_2("education")
    private String education;

    @c_2("classes")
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
