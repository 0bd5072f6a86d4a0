/*
 * Gson model gathering one response's user, timetable, teaching schedule, messages and classes
 * lists, a semester start date and an image flag. Each list is null when its key is absent, and
 * the date stays as the raw string from the JSON, unparsed here.
 */
package com.jalrolix.smas.model;

import java.util.List;

public class NewHomeProfileData {
    @com.google.gson.annotations.SerializedName("user")
    private User                       user;
    @com.google.gson.annotations.SerializedName("timetable")
    private List<TimeTable>            timeTables;
    @com.google.gson.annotations.SerializedName("teaching_schedule")
    private List<NewTeachingSchedule>  teachingSchedules;
    @com.google.gson.annotations.SerializedName("messages")
    private List<Message>              messages;
    @com.google.gson.annotations.SerializedName("classes")
    private List<ClassObject>          classes;
    @com.google.gson.annotations.SerializedName("start_semester_date")
    private String                     startSemesterDate;
    @com.google.gson.annotations.SerializedName("is_update_image")
    private boolean                    isUpdateImage;

    public List<ClassObject> getClasses() {
        return classes;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getStartSemesterDate() {
        return startSemesterDate;
    }

    public List<NewTeachingSchedule> getTeachingSchedules() {
        return teachingSchedules;
    }

    public List<TimeTable> getTimeTables() {
        return timeTables;
    }

    public User getUser() {
        return user;
    }


    public boolean isUpdateImage() {
        return isUpdateImage;
    }

    /**
     * The only setter, so classes is the single field that can be replaced after parsing; the list
     * is stored as given, not copied.
     */
    public void setClasses(List<ClassObject> classes) {
        this.classes = classes;
    }
}
