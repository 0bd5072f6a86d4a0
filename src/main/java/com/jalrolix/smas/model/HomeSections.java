/*
 * Holds a section's numeric id and display name, both filled only by Gson from JSON, since there
 * are no setters or constructors.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

/**
 * A part of the school day a class on the home screen studies in, with the keys of Section.
 */
public class HomeSections {

    @SerializedName("section_id")
    private int sectionId;

    @SerializedName("section_name")
    private String sectionName;

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }
}
