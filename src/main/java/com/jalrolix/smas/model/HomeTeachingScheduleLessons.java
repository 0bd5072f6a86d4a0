/*
 * Holds one teaching-schedule entry as decoded by Gson: a lesson number, a numeric
 * "distribute_program" value, and the class, subject and lesson names. HomeTeachingScheduleModel
 * collects these per section.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class HomeTeachingScheduleLessons {
    @SerializedName("lesson")
    private int lesson;
    /**
     * Kept as an int exactly as received; this class gives it no meaning beyond storage.
     */
    @SerializedName("distribute_program")
    private int distributeProgram;
    @SerializedName("class_name")
    private String className;
    @SerializedName("subject_name")
    private String subjectName;
    @SerializedName("lesson_name")
    private String lessonName;

    /**
     * Stores the arguments in the same order as the fields. Gson does not call this constructor
     * because it takes parameters, and instead fills the fields directly by their keys.
     */
    public HomeTeachingScheduleLessons(int lesson, int distributeProgram, String className, String subjectName, String lessonName) {
        this.lesson = lesson;
        this.distributeProgram = distributeProgram;
        this.className = className;
        this.subjectName = subjectName;
        this.lessonName = lessonName;
    }

    public String getClassName() {
        return className;
    }

    public int getDistributeProgram() {
        return distributeProgram;
    }

    public int getLesson() {
        return lesson;
    }

    public String getLessonName() {
        return lessonName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setDistributeProgram(int distributeProgram) {
        this.distributeProgram = distributeProgram;
    }

    public void setLesson(int lesson) {
        this.lesson = lesson;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
