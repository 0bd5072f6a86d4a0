/*
 * Groups a ClassObject, a date string and a Section into one Parcelable so they can travel
 * together between Android components. Two such groups are compared by class id, date and section
 * id.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentAttendanceSelectionBundle implements Parcelable {

    private ClassObject classObject;

    private String date;

    private Section section;

    /**
     * Reads the class object, then the date, then the section, the order writeToParcel writes
     * them; a null written for either parcelable comes back as null.
     */
    protected StudentAttendanceSelectionBundle(Parcel in) {
        classObject = in.readParcelable(ClassObject.class.getClassLoader());
        date = in.readString();
        section = in.readParcelable(Section.class.getClassLoader());
    }

    public static final Creator<StudentAttendanceSelectionBundle> CREATOR = new Creator<StudentAttendanceSelectionBundle>() {
        @Override
        public StudentAttendanceSelectionBundle createFromParcel(Parcel in) {
            return new StudentAttendanceSelectionBundle(in);
        }

        @Override
        public StudentAttendanceSelectionBundle[] newArray(int size) {
            return new StudentAttendanceSelectionBundle[size];
        }
    };

    /**
     * Leaves all three fields null until the setters run.
     */
    public StudentAttendanceSelectionBundle(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares only the class id, the date text and the section id. All three fields must be set
     * on both bundles. Dates are compared as strings, so one day written in two formats counts as
     * different.
     */
    public boolean equals(StudentAttendanceSelectionBundle attendanceSelectionBundle){
        return classObject.getClassId() == attendanceSelectionBundle.getClassObject().getClassId()
                && date.equals(attendanceSelectionBundle.date)
                && section.getSectionId() == attendanceSelectionBundle.section.getSectionId();
    }

    public ClassObject getClassObject() {
        return classObject;
    }

    public String getDate() {
        return date;
    }

    public Section getSection() {
        return section;
    }

    public void setClassObject(ClassObject classObject) {
        this.classObject = classObject;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSection(Section section) {
        this.section = section;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(classObject, flags);
        dest.writeString(date);
        dest.writeParcelable(section, flags);
    }
}
