/*
 * Carries one day's label with scheduled and approved counts, plus an optional date, and moves
 * between Android components as a Parcelable; the Parcel constructor and writeToParcel must keep
 * the same field order.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeachingScheduleDayOfWeek implements Parcelable {
    private int approvedCount;
    private String date;
    private String dayOfWeek;
    private int scheduledCount;

    public static final Creator<TeachingScheduleDayOfWeek> CREATOR = new Creator<TeachingScheduleDayOfWeek>() {
        @Override
        public TeachingScheduleDayOfWeek createFromParcel(Parcel in) {
            return new TeachingScheduleDayOfWeek(in);
        }

        @Override
        public TeachingScheduleDayOfWeek[] newArray(int size) {
            return new TeachingScheduleDayOfWeek[size];
        }
    };

    /**
     * Reads date, dayOfWeek, scheduledCount, then approvedCount, the exact order writeToParcel
     * writes them; reordering either side shifts every later value.
     */
    protected TeachingScheduleDayOfWeek(Parcel in) {
        date = in.readString();
        dayOfWeek = in.readString();
        scheduledCount = in.readInt();
        approvedCount = in.readInt();
    }
    /**
     * Leaves date null until setDate is called; a null date still parcels, since writeString
     * accepts null.
     */
    public TeachingScheduleDayOfWeek(String dayOfWeek, int scheduled, int approved){
        this.dayOfWeek = dayOfWeek;
        this.scheduledCount = scheduled;
        this.approvedCount = approved;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(dayOfWeek);
        dest.writeInt(scheduledCount);
        dest.writeInt(approvedCount);
    }

    public int getApprovedCount() {
        return approvedCount;
    }

    public String getDate() {
        return date;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public int getScheduledCount() {
        return scheduledCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * approvedCount has no setter, so only scheduledCount can change after construction.
     */
    public void setScheduledCount(int scheduledCount) {
        this.scheduledCount = scheduledCount;
    }
}
