/*
 * Wraps the two attendance views a response can carry, a week view from "weeks" and a date view
 * from "dates", and passes them between Android components as a Parcelable. Gson builds it from
 * JSON. Its only constructor takes a Parcel, so Gson cannot call it and allocates instances
 * without running any constructor.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceType implements Parcelable{
    @SerializedName("weeks")
    private StudentAttendanceWeek studentAttendanceWeek;
    @SerializedName("dates")
    private StudentAttendanceDate studentAttendanceDate;

    /**
     * Reads the week and then the date object, matching the order in writeToParcel. Each read
     * passes its own class's loader so that readParcelable can find the matching CREATOR.
     */
    protected StudentAttendanceType(Parcel in) {
        studentAttendanceWeek = in.readParcelable(StudentAttendanceWeek.class.getClassLoader());
        studentAttendanceDate = in.readParcelable(StudentAttendanceDate.class.getClassLoader());
    }

    public static final Creator<StudentAttendanceType> CREATOR = new Creator<StudentAttendanceType>() {
        @Override
        public StudentAttendanceType createFromParcel(Parcel in) {
            return new StudentAttendanceType(in);
        }

        @Override
        public StudentAttendanceType[] newArray(int size) {
            return new StudentAttendanceType[size];
        }
    };

    /**
     * Returns the same static CREATOR instance the framework uses.
     */
    public static Creator<StudentAttendanceType> getCREATOR() {
        return CREATOR;
    }

    public StudentAttendanceDate getStudentAttendanceDate() {
        return studentAttendanceDate;
    }

    public StudentAttendanceWeek getStudentAttendanceWeek() {
        return studentAttendanceWeek;
    }

    public void setStudentAttendanceDate(StudentAttendanceDate studentAttendanceDate) {
        this.studentAttendanceDate = studentAttendanceDate;
    }

    public void setStudentAttendanceWeek(StudentAttendanceWeek studentAttendanceWeek) {
        this.studentAttendanceWeek = studentAttendanceWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(studentAttendanceWeek, i);
        parcel.writeParcelable(studentAttendanceDate, i);
    }
}
