/*
 * Holds one school week that Gson parses from JSON keys such as school_week_id and from_date. The
 * dates stay as raw strings, and a selected flag sits beside them. The week moves between Android
 * components as a Parcelable. The parcel carries no field names, so writeToParcel and the Parcel
 * constructor must use the same field order.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SchoolWeek implements Parcelable {
    @com.google.gson.annotations.Expose
    @SerializedName("school_week_id")
    private String schoolWeekId;

    @com.google.gson.annotations.Expose
    @SerializedName("from_date")
    private String fromDate;

    @com.google.gson.annotations.Expose
    @SerializedName("to_date")
    private String toDate;

    @com.google.gson.annotations.Expose
    @SerializedName("school_week_name")
    private String schoolWeekName;

    /**
     * Stays false when is_selected is missing from the JSON, because Gson only sets the keys it
     * finds; setSelected can change it after parsing.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("is_selected")
    private boolean selected;

    public static final Creator<SchoolWeek> CREATOR = new Creator<SchoolWeek>() {
        @Override
        public SchoolWeek createFromParcel(Parcel source) {
            return new SchoolWeek(source);
        }

        @Override
        public SchoolWeek[] newArray(int size) {
            return new SchoolWeek[size];
        }
    };

    public SchoolWeek() {
    }

    /**
     * Reads values in the order writeToParcel wrote them: fromDate, schoolWeekId, schoolWeekName,
     * toDate, selected. Reordering either side shifts each value into the wrong field.
     */
    protected SchoolWeek(Parcel source) {
        fromDate = (String) source.readValue(String.class.getClassLoader());
        schoolWeekId = (String) source.readValue(String.class.getClassLoader());
        schoolWeekName = (String) source.readValue(String.class.getClassLoader());
        toDate = (String) source.readValue(String.class.getClassLoader());
        // writeValue boxed the boolean, so readValue returns a Boolean that this cast unboxes.
        selected = (boolean) source.readValue(Boolean.class.getClassLoader());
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getSchoolWeekId() {
        return schoolWeekId;
    }

    public String getSchoolWeekName() {
        return schoolWeekName;
    }

    public String getToDate() {
        return toDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSchoolWeekId(String schoolWeekId) {
        this.schoolWeekId = schoolWeekId;
    }

    public void setSchoolWeekName(String schoolWeekName) {
        this.schoolWeekName = schoolWeekName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor, and any new field must be added
        // at the same position in both.
        dest.writeValue(getFromDate());
        dest.writeValue(getSchoolWeekId());
        dest.writeValue(getSchoolWeekName());
        dest.writeValue(getToDate());
        dest.writeValue(isSelected());
    }
}
