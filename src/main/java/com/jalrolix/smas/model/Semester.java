/*
 * A Parcelable semester that Gson reads from id, name and is_current, or that code builds with all
 * three values. Its current flag crosses the Parcel as one byte, 1 or 0.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One semester of the school year (1, 2, or 3 for the whole year). Spinners show it through
 * toString, so it gives the name.
 */
public class Semester implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("is_current")
    private boolean current;

    /**
     * Sets every field, so a semester made in code is complete without any JSON.
     */
    public Semester(int id, String name, boolean current) {
        this.id = id;
        this.name = name;
        this.current = current;
    }

    /**
     * Reads in the order writeToParcel writes: id, name, current.
     */
    protected Semester(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written below.
        current = in.readByte() != 0;
    }

    public static final Creator<Semester> CREATOR = new Creator<Semester>() {
        @Override
        public Semester createFromParcel(Parcel in) {
            return new Semester(in);
        }

        @Override
        public Semester[] newArray(int size) {
            return new Semester[size];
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
        // These writes must keep the order the Parcel constructor reads: int, string, byte.
        // Reordering them would misread the whole object.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (current ? 1 : 0));
    }
}
