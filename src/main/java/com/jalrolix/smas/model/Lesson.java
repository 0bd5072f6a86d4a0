/*
 * Gson model of one scheduled lesson, with class, lesson, schedule, section and subject fields and
 * plain getters and setters. toString builds a one-line label from the section, the lesson name,
 * the subject name and the class name.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class Lesson {
    @SerializedName("class_id")
    private long classId;

    @SerializedName("class_name")
    private String className;

    @SerializedName("contact_hour")
    private String contactHour;

    @SerializedName("lesson_id")
    private long lessonId;

    @SerializedName("lesson_name")
    private String lessonName;

    @SerializedName("schedule_id")
    private int scheduleId;

    @SerializedName("section")
    private int section;

    /**
     * A string, unlike classId and lessonId, which are longs.
     */
    @SerializedName("subject_id")
    private String subjectId;

    @SerializedName("subject_name")
    private String subjectName;


    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getContactHour() {
        return contactHour;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public int getSection() {
        return section;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setContactHour(String contactHour) {
        this.contactHour = contactHour;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public String toString() {
        // Section 1 gives "sáng" and 2 gives "chiều"; every other value, including 0 or a
        // negative, gives "tối".
        String bs = (section == 1) ? "sáng" : (section == 2) ? "chiều" : "tối";
        StringBuilder sb = new StringBuilder();
        // For section 2, lessonName "L1", subjectName "S" and className "C", this yields "Buổi
        // chiều - L1 - Môn: S - Lớp: C". A null name is appended as the text "null".
        sb.append("Buổi ").append(bs)
                .append(" - ").append(lessonName)
                .append(" - Môn: ").append(subjectName)
                .append(" - Lớp: ").append(className);
        return sb.toString();
    }
}
