/*
 * Holds one pupil's attendance detail as Gson reads it: id, name, avatar, attendance code,
 * attendance image and a StudentAttendanceDetailHistories summary. It is not Parcelable, unlike
 * StudentAttendance, which uses the same JSON keys for these fields.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceDetailData {

    /**
     * Stored as an int here, while StudentAttendance keeps the same pupil_id key in a long.
     */
    @SerializedName("pupil_id")
    private int pupilId;

    @SerializedName("name")
    private String name;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("attendance")
    private int attendance;

    @SerializedName("attendance_image")
    private String attendance_image;

    /**
     * The histories type here is StudentAttendanceDetailHistories, whose details hold only present
     * and excused counts.
     */
    @SerializedName("histories")
    private StudentAttendanceDetailHistories histories;

    /**
     * Takes every field; avatar can be set here or through setAvatar but has no getter in this
     * class.
     */
    public StudentAttendanceDetailData(int pupilId, String name, String avatar, int attendance, String attendance_image, StudentAttendanceDetailHistories histories) {
        this.pupilId = pupilId;
        this.name = name;
        this.avatar = avatar;
        this.attendance = attendance;
        this.attendance_image = attendance_image;
        this.histories = histories;
    }

    public int getAttendance() {
        return attendance;
    }

    public String getAttendance_image() {
        return attendance_image;
    }

    public StudentAttendanceDetailHistories getHistories() {
        return histories;
    }

    public String getName() {
        return name;
    }

    public int getPupilId() {
        return pupilId;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public void setAttendance_image(String attendance_image) {
        this.attendance_image = attendance_image;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHistories(StudentAttendanceDetailHistories histories) {
        this.histories = histories;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPupilId(int pupilId) {
        this.pupilId = pupilId;
    }
}
