/*
 * One scheduled lesson for a teacher, decoded by Gson from the section and schedule_* keys;
 * toString turns it into a one-line Vietnamese label.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class TeacherLesson {
    @SerializedName("section")
    private int section;

    @SerializedName("schedule_id")
    private long scheduleId;

    @SerializedName("schedule_subject_id")
    private long scheduleSubjectId;

    @SerializedName("schedule_subject")
    private String scheduleSubject;

    @SerializedName("schedule_class")
    private String scheduleClass;

    @SerializedName("schedule_class_id")
    private long scheduleClassId;

    @SerializedName("schedule_name")
    private String scheduleName;

    public String getScheduleClass() {
        return scheduleClass;
    }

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
        // One of the three branches below always replaces this initial empty value.
        String strippedSession = "";
        if (section == 1) {
            strippedSession = "sáng";
        } else if (section == 2) {
            strippedSession = "chiều";
        } else {
            strippedSession = "tối";
        }
        // For section 2, scheduleName "Tiết 3", subject "Toán" and class "6A", this gives "Buổi
        // chiều - Tiết 3 - Môn: Toán - Lớp 6A". Null fields print as "null".
        return "Buổi " + strippedSession + " - " + scheduleName + " - Môn: " + scheduleSubject + " - Lớp " + scheduleClass;
    }
}
