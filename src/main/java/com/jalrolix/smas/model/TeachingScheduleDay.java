package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Every field but id carries a SerializedName name, and day is given the name day_name. day_code has a getter
 * but no setter.
 */
public class TeachingScheduleDay {
    private long id;
    @SerializedName("day_code")
    private String day_code;
    @SerializedName("day_name")
    private String day;
    @SerializedName("teaching_schedule")
    private List<TeachingSchedule> teachingSchedules;

    public String getDay() {
        return day;
    }

    public String getDay_code() {
        return day_code;
    }

    public long getId() {
        return id;
    }

    public List<TeachingSchedule> getTeachingSchedules() {
        return teachingSchedules;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTeachingSchedules(List<TeachingSchedule> teachingSchedules) {
        this.teachingSchedules = teachingSchedules;
    }
}
