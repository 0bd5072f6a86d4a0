package com.jalrolix.smas.model;

import java.util.List;

/**
 * Only classes has a setter, so it is the one list that can be replaced after construction. Every
 * other field is read-only here and may be null when absent.
 */
public class NewHomeProfileData {
    @q6.c_2("user")
    private User                       user;
    @q6.c_2("timetable")
    private List<TimeTable>            timeTables;
    @q6.c_2("teaching_schedule")
    private List<NewTeachingSchedule>  teachingSchedules;
    @q6.c_2("messages")
    private List<Message>              messages;
    @q6.c_2("classes")
    private List<ClassObject>          classes;
    @q6.c_2("start_semester_date")
    private String                     startSemesterDate;
    /**
     * This flag defaults to false. Its getter is isUpdateImage rather than getIsUpdateImage.
     */
    @q6.c_2("is_update_image")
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

    public void setClasses(List<ClassObject> classes) {
        this.classes = classes;
    }
}
