/*
 * A mutable, Parcelable section with setters and two constructors: a no-argument one for Gson and
 * an (id, name) one for entries built in code. It travels between screens as a Parcel holding an
 * int followed by a string.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A part of the school day (morning, afternoon, whole day) as a class lists it. Spinners show it
 * through toString, so it gives the name.
 */
public class Section implements Parcelable {

    @SerializedName("section_id")
    private int sectionId;

    @SerializedName("section_name")
    private String sectionName;

    /**
     * Gson uses this no-argument constructor when it is present, so removing it changes how JSON
     * objects are built.
     */
    public Section() {
    }

    /**
     * Lets code create an entry with both values at once, without any JSON.
     */
    public Section(int sectionId, String sectionName) {
        this.sectionId = sectionId;
        this.sectionName = sectionName;
    }

    /**
     * Reads in the order writeToParcel writes: sectionId, sectionName.
     */
    protected Section(Parcel in) {
        sectionId = in.readInt();
        sectionName = in.readString();
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel in) {
            return new Section(in);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    @Override
    public String toString() {
        return sectionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match Section(Parcel): the int first, then the string. A null name is
        // written and read back as null.
        dest.writeInt(sectionId);
        dest.writeString(sectionName);
    }
}
