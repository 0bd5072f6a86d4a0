/*
 * A single scheduled lesson parsed by Gson, holding ids, names, the class, the subject and a
 * section number. toString turns it into a one-line label.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class StudentLesson {
    @SerializedName("schedule_id")
    private long scheduleId;
    @SerializedName("schedule_name")
    private String scheduleName;
    @SerializedName("schedule_class")
    private String scheduleClass;
    @SerializedName("schedule_class_id")
    private long scheduleClassId;
    @SerializedName("schedule_subject")
    private String scheduleSubject;
    @SerializedName("schedule_subject_id")
    private long scheduleSubjectId;
    @SerializedName("section")
    private int section;

    public long getScheduleId() {
        return scheduleId;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getScheduleSubject() {
        return scheduleSubject;
    }

    public int getSection() {
        return section;
    }

    @Override
    public String toString() {
        // Section 1 picks "sáng", 2 picks "chiều", and any other value, 0 included, falls back to
        // "tối". For section 2, name "A" and subject "B", the result is "Buổi chiều - A - Môn: B".
        String hour = "tối";
        if (section ==1) {
            hour = "sáng";
        }else if (section == 2){
            hour = "chiều";
        }
        return "Buổi " + hour + " - " + scheduleName + " - Môn: " + scheduleSubject;
    }
}
