/*
 * Holds a single name that Gson reads from JSON. It is both Serializable and @Parcel, so it can go
 * into an Intent either way, and equality stays by identity because equals is not overridden.
 */
package com.jalrolix.smas.model;

import java.io.Serializable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * One school-day section a leave request covers. Lists of it are shown through toString, so it
 * gives the section name. ItemSectionDay$$Parcelable reaches the field by its name.
 */
@Parcel
public class ItemSectionDay implements Serializable {

    @SerializedName("section_name")
    private String sectionName;

    public String getSectionName() {
        return sectionName;
    }

    @Override
    public String toString() {
        return sectionName;
    }
}
