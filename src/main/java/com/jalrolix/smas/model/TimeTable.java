/*
 * Holds a section's id, name and lessons as read from JSON. It is Parcelable so it can be passed
 * between Android components. Its only declared constructor reads a Parcel and is used through
 * CREATOR.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TimeTable implements Parcelable {
    @SerializedName("lessons")
    private List<Lesson> lessons;

    @SerializedName("section_id")
    private int sectionId;

    @SerializedName("section_name")
    private String sectionName;

    /**
     * Reads in the order writeToParcel writes: sectionId first, then sectionName.
     */
    protected TimeTable(Parcel in) {
        sectionId = in.readInt();
        sectionName = in.readString();
    }

    public static final Creator<TimeTable> CREATOR = new Creator<TimeTable>() {
        @Override
        public TimeTable createFromParcel(Parcel in) {
            return new TimeTable(in);
        }

        @Override
        public TimeTable[] newArray(int size) {
            return new TimeTable[size];
        }
    };

    /**
     * Exposes the static CREATOR field through a method.
     */
    public static Creator<TimeTable> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Lesson> getLessons() {
        return lessons;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new parcelled field must be appended here and read at the same position in the
        // Parcel constructor.
        dest.writeInt(sectionId);
        dest.writeString(sectionName);
    }
}
