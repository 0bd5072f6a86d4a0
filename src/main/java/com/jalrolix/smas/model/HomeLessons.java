/*
 * Holds one lesson entry decoded by Gson: a lesson number with its class name and subject name,
 * taken from the keys "lesson", "class_name" and "subject_name". HomeTimeTableModel groups a list
 * of these under one section number.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class HomeLessons {
    @SerializedName("lesson")
    private int lesson;
    @SerializedName("class_name")
    private String className;
    @SerializedName("subject_name")
    private String subjectName;

    public HomeLessons(int lesson, String className, String subjectName) {
        this.lesson = lesson;
        this.className = className;
        this.subjectName = subjectName;
    }

    public String getClassName() {
        return className;
    }

    public int getLesson() {
        return lesson;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
