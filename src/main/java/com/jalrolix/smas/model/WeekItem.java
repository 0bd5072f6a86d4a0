/*
 * Holds a week entry: display text, week number, whether it is selected and whether it is the
 * current week. Gson reads it from JSON, with the week number under the key mumberWeekID. It is
 * passed as a Parcelable that writes display, numberWeekID, selected and isCurrentWeek in that
 * order, and the Parcel constructor reads them back the same way.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WeekItem implements Parcelable {
    @com.google.gson.annotations.Expose
    @SerializedName("display")
    private String display;

    @com.google.gson.annotations.Expose
    @SerializedName("selected")
    private boolean selected;

    @com.google.gson.annotations.Expose
    @SerializedName("is_current_week")
    private boolean isCurrentWeek;

    /**
     * Gson matches the key exactly as spelled in the annotation, which differs from the Java field
     * name.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("mumberWeekID")
    private int numberWeekID;

    /**
     * Both booleans come back from single bytes, where any nonzero value means true, read in the
     * same order writeToParcel writes them.
     */
    protected WeekItem(Parcel in) {
        display = in.readString();
        numberWeekID = in.readInt();
        selected = in.readByte() != 0;
        isCurrentWeek = in.readByte() != 0;
    }

    public static final Creator<WeekItem> CREATOR = new Creator<WeekItem>() {
        @Override
        public WeekItem createFromParcel(Parcel in) {
            return new WeekItem(in);
        }

        @Override
        public WeekItem[] newArray(int size) {
            return new WeekItem[size];
        }
    };

    public String getDisplay() {
        return display;
    }

    public int getNumberWeekID() {
        return numberWeekID;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isCurrentWeek() {
        return isCurrentWeek;
    }

    /**
     * isCurrentWeek is the only field with a setter; the others come from JSON or the parcel.
     */
    public void setCurrentWeek(boolean currentWeek) {
        isCurrentWeek = currentWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Appending a field means adding it here and at the same position in the Parcel
        // constructor.
        dest.writeString(display);
        dest.writeInt(numberWeekID);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (isCurrentWeek ? 1 : 0));
    }
}
