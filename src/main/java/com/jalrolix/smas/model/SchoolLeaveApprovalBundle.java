/*
 * Holds a search term, a status, grade and class selections and a from/to date range, and carries
 * them between Android components as a Parcelable. A bundle built with the no-argument constructor
 * starts with ids and positions at -1 and searchTerm empty. The parcel constructor replaces these
 * defaults with whatever writeToParcel stored, reading values in exactly the order they were
 * written.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolLeaveApprovalBundle implements Parcelable {
    private String searchTerm = "";
    /**
     * statusId, gradeId, gradePosition, classId and classPosition all start at -1. Nothing ties an
     * id to its name or position, so each stays in step with the others only if the caller sets
     * every one.
     */
    private int statusId = -1;
    private String statusName;
    private long gradeId = -1;
    private String gradeName;
    private int gradePosition = -1;
    private long classId = -1;
    private String className;
    private int classPosition = -1;
    /**
     * Dates are held as strings, start as null and are not format-checked here.
     */
    private String fromDate;
    private String toDate;

    public SchoolLeaveApprovalBundle() {

    }

    /**
     * Reads eleven values in writeToParcel's order; each readInt, readLong and readString must
     * line up with the matching write call, or every later value is misread.
     */
    protected SchoolLeaveApprovalBundle(Parcel in) {
        searchTerm = in.readString();
        statusId = in.readInt();
        statusName = in.readString();
        gradeId = in.readLong();
        gradeName = in.readString();
        gradePosition = in.readInt();
        classId = in.readLong();
        className = in.readString();
        classPosition = in.readInt();
        fromDate = in.readString();
        toDate = in.readString();
    }

    public static final Creator<SchoolLeaveApprovalBundle> CREATOR = new Creator<SchoolLeaveApprovalBundle>() {
        @Override
        public SchoolLeaveApprovalBundle createFromParcel(Parcel in) {
            return new SchoolLeaveApprovalBundle(in);
        }

        @Override
        public SchoolLeaveApprovalBundle[] newArray(int size) {
            return new SchoolLeaveApprovalBundle[size];
        }
    };

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public int getClassPosition() {
        return classPosition;
    }

    public String getFromDate() {
        return fromDate;
    }

    public long getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getGradePosition() {
        return gradePosition;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getToDate() {
        return toDate;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassPosition(int classPosition) {
        this.classPosition = classPosition;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setGradeId(long gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setGradePosition(int gradePosition) {
        this.gradePosition = gradePosition;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order; a null searchTerm set through setSearchTerm is
     * written as null and restored as null, not as the empty default.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchTerm);
        dest.writeInt(statusId);
        dest.writeString(statusName);
        dest.writeLong(gradeId);
        dest.writeString(gradeName);
        dest.writeInt(gradePosition);
        dest.writeLong(classId);
        dest.writeString(className);
        dest.writeInt(classPosition);
        dest.writeString(fromDate);
        dest.writeString(toDate);
    }
}
