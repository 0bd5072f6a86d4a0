/*
 * Holds one attendance history line, a text and an attendance code, that Gson can decode and that
 * travels across a Parcel as an element of StudentAttendanceHistoryData's details list.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class StudentAttendanceHistory implements Parcelable {

    @SerializedName("text")
    @Expose
    private String text;

    @SerializedName("attendance")
    @Expose
    private int attendance;

    /**
     * Reads text before attendance, the order writeToParcel uses; swapping either side puts the
     * string and the int in each other's slot.
     */
    protected StudentAttendanceHistory(Parcel in) {
        text = in.readString();
        attendance = in.readInt();
    }

    public static final Creator<StudentAttendanceHistory> CREATOR = new Creator<StudentAttendanceHistory>() {
        @Override
        public StudentAttendanceHistory createFromParcel(Parcel in) {
            return new StudentAttendanceHistory(in);
        }

        @Override
        public StudentAttendanceHistory[] newArray(int size) {
            return new StudentAttendanceHistory[size];
        }
    };

    public StudentAttendanceHistory(String text, int attendance) {
        this.text = text;
        this.attendance = attendance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAttendance() {
        return attendance;
    }

    public String getText() {
        return text;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(attendance);
    }
}
