/*
 * One week-type attendance block: a type string, an integer value and a list of Week entries,
 * mapped by Gson and sent between components as a Parcelable. The parcel holds the type, then the
 * value, then the typed list, and the Parcel constructor must read them back in that same order.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceWeek implements Parcelable{
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private int value;
    @SerializedName("details")
    private List<Week> details;

    protected StudentAttendanceWeek(Parcel in) {
        type = in.readString();
        value = in.readInt();
        // createTypedArrayList pairs with writeTypedList and rebuilds each Week through
        // Week.CREATOR. A list written as null comes back as null, not as an empty list.
        details = in.createTypedArrayList(Week.CREATOR);
    }

    public static final Creator<StudentAttendanceWeek> CREATOR = new Creator<StudentAttendanceWeek>() {
        @Override
        public StudentAttendanceWeek createFromParcel(Parcel in) {
            return new StudentAttendanceWeek(in);
        }

        @Override
        public StudentAttendanceWeek[] newArray(int size) {
            return new StudentAttendanceWeek[size];
        }
    };

    public static Creator<StudentAttendanceWeek> getCREATOR() {
        return CREATOR;
    }

    public List<Week> getDetails() {
        return details;
    }

    public String getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setDetails(List<Week> details) {
        this.details = details;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeInt(value);
        parcel.writeTypedList(details);
    }
}
