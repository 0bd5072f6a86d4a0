/*
 * Models one weekday of teaching sections, filled by Gson from the listed JSON keys and carried
 * between components either by its own Parcelable code or by the Parceler wrapper, whose field
 * order differs, so each parcel must be read by the same path that wrote it. getDetails and
 * setDetails treat the lessons of all sections as one flat list, and the two copy constructors
 * build new section lists from another instance.
 */
package com.jalrolix.smas.model;

import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class TeachingScheduleDayOfWeekDetail implements Parcelable {
    @SerializedName("day_code")
    private int dayCode;
    @SerializedName("day_of_week")
    private String dayOfWeek;
    @SerializedName("date")
    private String date;
    @SerializedName("teaching_schedules")
    private ArrayList<TeachingScheduleSection> sections;

    public TeachingScheduleDayOfWeekDetail() {
    }

    /**
     * Reads dayCode, dayOfWeek, date, then sections, the order writeToParcel writes them.
     */
    protected TeachingScheduleDayOfWeekDetail(android.os.Parcel in) {
        dayCode = in.readInt();
        dayOfWeek = in.readString();
        date = in.readString();
        sections = in.createTypedArrayList(TeachingScheduleSection.CREATOR);
    }

    public static final Creator<TeachingScheduleDayOfWeekDetail> CREATOR = new Creator<TeachingScheduleDayOfWeekDetail>() {
        @Override
        public TeachingScheduleDayOfWeekDetail createFromParcel(android.os.Parcel in) {
            return new TeachingScheduleDayOfWeekDetail(in);
        }

        @Override
        public TeachingScheduleDayOfWeekDetail[] newArray(int size) {
            return new TeachingScheduleDayOfWeekDetail[size];
        }
    };

    public String getDate() {
        return date;
    }

    public int getDayCode() {
        return dayCode;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    /**
     * Concatenates each section's lessons in section order; sections must be non-null or the loop
     * throws NullPointerException.
     */
    public ArrayList<TeachingScheduleLesson> getDetails() {
        ArrayList<TeachingScheduleLesson> details = new ArrayList<>();
        for (int i=0;i<sections.size();i++) {
            for (TeachingScheduleLesson detail : sections.get(i).getDetails()){
                details.add((detail));
            }
        }
        return details;
    }

    public ArrayList<TeachingScheduleSection> getSections() {
        return sections;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDayCode(int dayCode) {
        this.dayCode = dayCode;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    // Splits the flat list back into the sections, five lessons per section.
    public void setDetails(ArrayList<TeachingScheduleLesson> details) {
        // Section i takes details[5i] through details[5i+4], so with three sections section 1 gets
        // indices 5 to 9; details needs at least five entries per section or get throws, and any
        // extra entries are ignored.
        for (int i=0;i<sections.size();i++){
            ArrayList<TeachingScheduleLesson> subDetails = new ArrayList<>();
            for(int j=i*5;j<(i+1)*5;j++){
                subDetails.add(details.get(j));
            }
            sections.get(i).setDetails(subDetails);
        }
    }

    public void setSections(ArrayList<TeachingScheduleSection> sections) {
        this.sections = sections;
    }

    /**
     * Copies the scalar fields and builds a new section list, passing each section through
     * TeachingScheduleSection's copy constructor.
     */
    public TeachingScheduleDayOfWeekDetail(TeachingScheduleDayOfWeekDetail detail){
        this.dayCode = detail.dayCode;
        this.dayOfWeek = detail.dayOfWeek;
        this.date = detail.date;
        sections = new ArrayList<>();
        for (int i=0;i<detail.getSections().size();i++){
            sections.add(new TeachingScheduleSection(detail.getSections().get(i)));
        }
    }
    /**
     * With isDeep false only the sections are copied, leaving dayCode 0 and dayOfWeek and date
     * null; the flag is also passed on to each section's constructor.
     */
    public TeachingScheduleDayOfWeekDetail(TeachingScheduleDayOfWeekDetail detail, boolean isDeep){
        if (isDeep) {
            this.dayCode = detail.dayCode;
            this.dayOfWeek = detail.dayOfWeek;
            this.date = detail.date;
            sections = new ArrayList<>();
            for (int i = 0; i < detail.getSections().size(); i++) {
                sections.add(new TeachingScheduleSection(detail.getSections().get(i),true));
            }
        }
        else{
            sections = new ArrayList<>();
            for (int i = 0; i < detail.getSections().size(); i++) {
                sections.add(new TeachingScheduleSection(detail.getSections().get(i),false));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {
        parcel.writeInt(dayCode);
        parcel.writeString(dayOfWeek);
        parcel.writeString(date);
        // writeTypedList pairs with createTypedArrayList in the Parcel constructor; a null list is
        // written in a form that reads back as null.
        parcel.writeTypedList(sections);
    }
}
