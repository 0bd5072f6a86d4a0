/*
 * Gson builds it from id, name and is_current. As a Parcelable it can ride in an Intent or Bundle,
 * with the boolean carried as one byte (1 for true, 0 for false). It has no public constructor, so
 * instances come only from JSON or from a Parcel.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One evaluation period of the school year, listed beside the semesters. Spinners show it through
 * toString, so it gives the name.
 */
public class Period implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_current")
    private boolean current;

    /**
     * Reads in the order writeToParcel writes: id, name, current.
     */
    protected Period(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel emits.
        current = in.readByte() != 0;
    }

    public static final Creator<Period> CREATOR = new Creator<Period>() {
        @Override
        public Period createFromParcel(Parcel in) {
            return new Period(in);
        }

        @Override
        public Period[] newArray(int size) {
            return new Period[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCurrent() {
        return current;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must stay in step with the Parcel constructor. Swapping two writes
        // would misread every field after them.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (current ? 1 : 0));
    }
}
