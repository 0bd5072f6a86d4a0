/*
 * Gson reads type, from_date and to_date, all as strings, and the object crosses screens as a
 * Parcel of three strings in that order. The dates stay text because nothing here parses them.
 * There is no constructor for code, so instances come only from JSON or a Parcel.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The date option of the attendance statistics: its label and the date range it may cover.
 */
public class StudentAttendanceDate implements Parcelable {

    @SerializedName("type")
    private String type;

    @SerializedName("from_date")
    private String fromDate;

    @SerializedName("to_date")
    private String toDate;

    /**
     * Reads in the order writeToParcel writes: type, fromDate, toDate.
     */
    protected StudentAttendanceDate(Parcel in) {
        type = in.readString();
        fromDate = in.readString();
        toDate = in.readString();
    }

    public static final Creator<StudentAttendanceDate> CREATOR = new Creator<StudentAttendanceDate>() {
        @Override
        public StudentAttendanceDate createFromParcel(Parcel in) {
            return new StudentAttendanceDate(in);
        }

        @Override
        public StudentAttendanceDate[] newArray(int size) {
            return new StudentAttendanceDate[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match the Parcel constructor. Because all three fields are strings, a
        // swap would not fail; it would silently exchange values, for example fromDate being read
        // back as type.
        parcel.writeString(type);
        parcel.writeString(fromDate);
        parcel.writeString(toDate);
    }
}
