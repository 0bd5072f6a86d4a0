/*
 * Holds a week's display name and selected flag, read from JSON and passed between components as a
 * Parcelable.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Week implements Parcelable {
    @SerializedName("week_name")
    private String weekName;

    @SerializedName("selected")
    private boolean selected;

    protected Week(Parcel in) {
        weekName = in.readString();
        // selected is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        selected = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild a Week from a parcel.
     */
    public static final Creator<Week> CREATOR = new Creator<Week>() {
        @Override
        public Week createFromParcel(Parcel in) {
            return new Week(in);
        }

        @Override
        public Week[] newArray(int size) {
            return new Week[size];
        }
    };

    public String getWeekName() {
        return weekName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: name first, then the selected byte.
        dest.writeString(weekName);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
