package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewTeachingSchedule implements Parcelable {
    @com.google.gson.annotations.SerializedName("section_name")
    private String         sectionName;

    @com.google.gson.annotations.SerializedName("section_id")
    private int            sectionId;

    @com.google.gson.annotations.SerializedName("schedules")
    private List<Schedule> schedules;

    /**
     * Reads sectionId, sectionName and then the schedules, the same order writeToParcel writes
     * them. Swapping one side alone pairs the int slot with the string and corrupts both.
     */
    protected NewTeachingSchedule(Parcel in) {
        sectionId = in.readInt();
        sectionName = in.readString();
        schedules = in.createTypedArrayList(Schedule.CREATOR);
    }

    public static final Creator<NewTeachingSchedule> CREATOR = new Creator<NewTeachingSchedule>() {
        @Override
        public NewTeachingSchedule createFromParcel(Parcel in) {
            return new NewTeachingSchedule(in);
        }

        @Override
        public NewTeachingSchedule[] newArray(int size) {
            return new NewTeachingSchedule[size];
        }
    };

    public static Creator<NewTeachingSchedule> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public List<Schedule> getSchedules() {
        return schedules;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These three fields go into the parcel, in this order.
        dest.writeInt(sectionId);
        dest.writeString(sectionName);
        dest.writeTypedList(schedules);
    }
}
