/*
 * Summarizes a pupil's attendance as present, excused and unexcused counts plus a list of
 * StudentAttendanceDetailHistoriesDetails, decoded by Gson from JSON. For Android Parcels it
 * writes and reads that list by hand with plain ints rather than as nested Parcelables. The detail
 * class does not implement Parcelable, so each entry is flattened into ints.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class StudentAttendanceDetailHistories implements Parcelable{

    @SerializedName("present")
    private int present;

    @SerializedName("excused_absences")
    private int excusedAbsences;

    @SerializedName("unexcused_absences")
    private int unexcusedAbsences;

    @SerializedName("details")
    private ArrayList<StudentAttendanceDetailHistoriesDetails> details;

    /**
     * Reads three ints in the order writeToParcel writes them: present, excused, unexcused, then
     * the details (a count, -1 for none, and each entry's two counts). Changing one side alone
     * swaps the counts.
     */
    protected StudentAttendanceDetailHistories(Parcel in) {
        present = in.readInt();
        excusedAbsences = in.readInt();
        unexcusedAbsences = in.readInt();
        int size = in.readInt();
        // A negative size leaves details null, so a null list round-trips as null (written as -1)
        // and an empty list as an empty list (written as 0).
        if (size >= 0) {
            details = new ArrayList<>(size);
            // Java evaluates arguments left to right, so the first int read becomes present and
            // the second becomes excusedAbsences.
            for (int i = 0; i < size; i++) details.add(new StudentAttendanceDetailHistoriesDetails(in.readInt(), in.readInt()));
        }
    }

    public static final Creator<StudentAttendanceDetailHistories> CREATOR = new Creator<StudentAttendanceDetailHistories>() {
        @Override
        public StudentAttendanceDetailHistories createFromParcel(Parcel in) {
            return new StudentAttendanceDetailHistories(in);
        }

        @Override
        public StudentAttendanceDetailHistories[] newArray(int size) {
            return new StudentAttendanceDetailHistories[size];
        }
    };

    /**
     * Static accessor for the same CREATOR object.
     */
    public static Creator<StudentAttendanceDetailHistories> getCREATOR() {
        return CREATOR;
    }

    /**
     * Keeps a reference to the given list rather than a copy, so later changes to it show through
     * getDetails.
     */
    public StudentAttendanceDetailHistories(int present, int excusedAbsences, int unexcusedAbsences, ArrayList<StudentAttendanceDetailHistoriesDetails> details) {
        this.present = present;
        this.excusedAbsences = excusedAbsences;
        this.unexcusedAbsences = unexcusedAbsences;
        this.details = details;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<StudentAttendanceDetailHistoriesDetails> getDetails() {
        return details;
    }

    public int getExcusedAbsences() {
        return excusedAbsences;
    }

    public int getPresent() {
        return present;
    }

    public int getUnexcusedAbsences() {
        return unexcusedAbsences;
    }

    public void setDetails(ArrayList<StudentAttendanceDetailHistoriesDetails> details) {
        this.details = details;
    }

    public void setExcusedAbsences(int excusedAbsences) {
        this.excusedAbsences = excusedAbsences;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public void setUnexcusedAbsences(int unexcusedAbsences) {
        this.unexcusedAbsences = unexcusedAbsences;
    }

    /**
     * The three counts and then the details are written as plain ints in the order the Parcel
     * constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(present);
        dest.writeInt(excusedAbsences);
        dest.writeInt(unexcusedAbsences);
        // Example: a list of two details writes 2 followed by four ints; a null list writes only
        // -1.
        dest.writeInt(details == null ? -1 : details.size());
        if (details != null) {
            for (StudentAttendanceDetailHistoriesDetails detail : details) {
                // A detail has only present and excusedAbsences, so two ints per entry carry the
                // whole entry.
                dest.writeInt(detail.getPresent());
                dest.writeInt(detail.getExcusedAbsences());
            }
        }
    }
}
