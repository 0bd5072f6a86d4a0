/*
 * Carries an attendance statistics selection between Android components as a Parcelable: a week or
 * day mode, the class object, a from date and a to date as strings, and a section id. Callers fill
 * it with setters after using the no-argument constructor. The framework rebuilds it through
 * CREATOR, which calls the Parcel constructor.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentAttendanceStatisticsSelectionBundle implements Parcelable{
    /**
     * These are the two mode values for type. setType does not check against them, and a bundle
     * made with the no-argument constructor holds 0 until type is set.
     */
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_DAY = 2;

    private int type;
    private ClassObject classObject;
    private String fromDate;
    private String toDate;
    private int sectionId;

    public StudentAttendanceStatisticsSelectionBundle() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: class object, type, from
     * date, to date, section id. Swapping any two reads would assign values to the wrong fields
     * and misread the rest of the parcel.
     */
    protected StudentAttendanceStatisticsSelectionBundle(Parcel in) {
        classObject = in.readParcelable(ClassObject.class.getClassLoader());
        type = in.readInt();
        fromDate = in.readString();
        toDate = in.readString();
        sectionId = in.readInt();
    }

    public static final Creator<StudentAttendanceStatisticsSelectionBundle> CREATOR = new Creator<StudentAttendanceStatisticsSelectionBundle>() {
        @Override
        public StudentAttendanceStatisticsSelectionBundle createFromParcel(Parcel in) {
            return new StudentAttendanceStatisticsSelectionBundle(in);
        }

        @Override
        public StudentAttendanceStatisticsSelectionBundle[] newArray(int size) {
            return new StudentAttendanceStatisticsSelectionBundle[size];
        }
    };

    public ClassObject getClassObject() {
        return classObject;
    }

    public String getFromDate() {
        return fromDate;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getToDate() {
        return toDate;
    }

    public int getType() {
        return type;
    }

    public void setClassObject(ClassObject classObject) {
        this.classObject = classObject;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(classObject, i);
        parcel.writeInt(type);
        parcel.writeString(fromDate);
        parcel.writeString(toDate);
        parcel.writeInt(sectionId);
    }
}
