/*
 * Holds one subject that can be scheduled: its subject id, its name and an assignment id, read
 * from JSON by the Gson names. It can be passed between Android components as a Parcelable.
 * writeToParcel writes subjectId, subjectName and assignSubjectId in that order, and the Parcel
 * constructor reads them back in the same order. A new field must be added at the same position in
 * both.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleSubject implements Parcelable {

    @SerializedName("assign_subject_id")
    private int assignSubjectId;

    @SerializedName("subject_id")
    private int subjectId;

    @SerializedName("subject_name")
    private String subjectName;

    public TeachingScheduleSubject(int subjectId, String subjectName, int assignSubjectId) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.assignSubjectId = assignSubjectId;
    }

    /**
     * Reached only through CREATOR; its read order must mirror writeToParcel.
     */
    protected TeachingScheduleSubject(Parcel in) {
        subjectId = in.readInt();
        subjectName = in.readString();
        assignSubjectId = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances; newArray only allocates
     * an array of null slots.
     */
    public static final Creator<TeachingScheduleSubject> CREATOR = new Creator<TeachingScheduleSubject>() {
        @Override
        public TeachingScheduleSubject createFromParcel(Parcel in) {
            return new TeachingScheduleSubject(in);
        }

        @Override
        public TeachingScheduleSubject[] newArray(int size) {
            return new TeachingScheduleSubject[size];
        }
    };

    public int getAssignSubjectId() {
        return assignSubjectId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setAssignSubjectId(int assignSubjectId) {
        this.assignSubjectId = assignSubjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(subjectId);
        dest.writeString(subjectName);
        dest.writeInt(assignSubjectId);
    }
}
