/*
 * Holds a present count and an excused-absence count for one entry of
 * StudentAttendanceDetailHistories, filled by Gson from the present and excused_absences keys or
 * by that class's Parcel reader, which passes present first.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceDetailHistoriesDetails {
    @SerializedName("present")
    private int present;

    @SerializedName("excused_absences")
    private int excusedAbsences;

    public StudentAttendanceDetailHistoriesDetails(int present, int excusedAbsences) {
        this.present = present;
        this.excusedAbsences = excusedAbsences;
    }

    public int getExcusedAbsences() {
        return excusedAbsences;
    }

    public int getPresent() {
        return present;
    }

    public void setExcusedAbsences(int excusedAbsences) {
        this.excusedAbsences = excusedAbsences;
    }

    public void setPresent(int present) {
        this.present = present;
    }
}
