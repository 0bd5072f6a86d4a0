/*
 * Holds one section of a teaching schedule, with its id, name and list of lessons. Gson fills it
 * from the JSON keys, and it can also travel through an Android Parcel. The Parcel constructor and
 * writeToParcel form one pair and must keep the same order: id, name, lessons. The two copy
 * constructors build new lesson lists, so changing a copy's list leaves the source untouched.
 */
package com.jalrolix.smas.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class TeachingScheduleSection implements Parcelable {

    @SerializedName("details")
    private ArrayList<TeachingScheduleLesson> details;

    @SerializedName("section_id")
    private int sectionId;

    @SerializedName("section_name")
    private String sectionName;

    /**
     * Used by the Parceler wrapper, which creates an empty section and then sets fields
     * reflectively.
     */
    public TeachingScheduleSection() {
    }

    protected TeachingScheduleSection(android.os.Parcel in) {
        sectionId = in.readInt();
        sectionName = in.readString();
        // createTypedArrayList pairs with writeTypedList and rebuilds each lesson through
        // TeachingScheduleLesson.CREATOR.
        details = in.createTypedArrayList(TeachingScheduleLesson.CREATOR);
    }

    public static final Creator<TeachingScheduleSection> CREATOR = new Creator<TeachingScheduleSection>() {
        @Override
        public TeachingScheduleSection createFromParcel(android.os.Parcel in) {
            return new TeachingScheduleSection(in);
        }

        @Override
        public TeachingScheduleSection[] newArray(int size) {
            return new TeachingScheduleSection[size];
        }
    };

    public ArrayList<TeachingScheduleLesson> getDetails() {
        return details;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setDetails(ArrayList<TeachingScheduleLesson> details) {
        this.details = details;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    // When the flag is false, only a same-sized list of empty lessons is created.
    public TeachingScheduleSection(TeachingScheduleSection other, boolean isTitleSection) {
        // In the copy branch, id and name are taken over, and each lesson goes through
        // TeachingScheduleLesson's copy constructor. In both branches other.details must not be
        // null.
        if (isTitleSection) {
            this.sectionId = other.sectionId;
            this.sectionName = other.sectionName;
            this.details = new ArrayList<>();
            for (int i = 0; i < other.details.size(); i++) {
                this.details.add(new TeachingScheduleLesson(other.details.get(i)));
            }
        } else {
            // Here id stays 0 and name stays null. Example: a source with 3 lessons gives 3 blank
            // lessons.
            this.details = new ArrayList<>();
            for (int i = 0; i < other.details.size(); i++) {
                this.details.add(new TeachingScheduleLesson());
            }

        }
    }


    /**
     * Full copy of id, name and every lesson; throws if other.details is null.
     */
    public TeachingScheduleSection(TeachingScheduleSection other) {
        this.sectionId = other.sectionId;
        this.sectionName = other.sectionName;
        this.details = new ArrayList<>();
        for (int i = 0; i < other.details.size(); i++) {
            this.details.add(new TeachingScheduleLesson(other.details.get(i)));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(sectionId);
        dest.writeString(sectionName);
        // Writes a count and then each lesson's own writeToParcel output.
        dest.writeTypedList(details);
    }
}
