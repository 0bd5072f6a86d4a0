/*
 * Summarizes a pupil's attendance history as present, excused and unexcused counts plus a list of
 * StudentAttendanceHistory lines. Gson decodes it, and it is carried inside StudentAttendance
 * across Parcels. The three counts go first and the list last, in the same order on both sides.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class StudentAttendanceHistoryData implements Parcelable {

    @SerializedName("present")
    @Expose
    private int present;

    @SerializedName("excused_absences")
    @Expose
    private int excusedAbsences;

    @SerializedName("unexcused_absences")
    @Expose
    private int unExcusedAbsences;

    @SerializedName("details")
    @Expose
    private ArrayList<StudentAttendanceHistory> details;

    protected StudentAttendanceHistoryData(Parcel in) {
        present = in.readInt();
        excusedAbsences = in.readInt();
        unExcusedAbsences = in.readInt();
        // createTypedArrayList rebuilds each line through StudentAttendanceHistory.CREATOR and
        // returns null when writeTypedList was given null, so a missing list stays missing.
        details = in.createTypedArrayList(StudentAttendanceHistory.CREATOR);
    }

    public static final Creator<StudentAttendanceHistoryData> CREATOR = new Creator<StudentAttendanceHistoryData>() {
        @Override
        public StudentAttendanceHistoryData createFromParcel(Parcel in) {
            return new StudentAttendanceHistoryData(in);
        }

        @Override
        public StudentAttendanceHistoryData[] newArray(int size) {
            return new StudentAttendanceHistoryData[size];
        }
    };

    /**
     * Leaves the counts at 0 and details null until setters or Gson fill them.
     */
    public StudentAttendanceHistoryData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<StudentAttendanceHistory> getDetails() {
        return details;
    }

    public int getExcusedAbsences() {
        return excusedAbsences;
    }

    public int getPresent() {
        return present;
    }

    public int getUnExcusedAbsences() {
        return unExcusedAbsences;
    }

    public void setDetails(ArrayList<StudentAttendanceHistory> details) {
        this.details = details;
    }

    public void setExcusedAbsences(int excusedAbsences) {
        this.excusedAbsences = excusedAbsences;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public void setUnExcusedAbsences(int unExcusedAbsences) {
        this.unExcusedAbsences = unExcusedAbsences;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(present);
        dest.writeInt(excusedAbsences);
        dest.writeInt(unExcusedAbsences);
        // writeTypedList writes the length, then each element through its own writeToParcel, which
        // is the layout createTypedArrayList expects.
        dest.writeTypedList(details);
    }
}
