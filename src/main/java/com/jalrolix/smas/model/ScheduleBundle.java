/*
 * Carries selection state for a schedule (teacher id and name, chosen class and week, and whether
 * a class was chosen) between Android components as a Parcelable. It has no JSON mapping; callers
 * fill it through setters, and the parcel constructor restores it from values that writeToParcel
 * wrote in the same order.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleBundle implements Parcelable {

    private String teacherId;
    private String teacherName;
    private long classId;
    private String className;
    private SchoolWeek selecterWeek;
    /**
     * Starts as false for a bundle built with the no-argument constructor; the parcel constructor
     * overwrites it with the stored byte.
     */
    private boolean isChooseClass = false;

    public ScheduleBundle(){

    }

    protected ScheduleBundle(Parcel in) {
        teacherId = in.readString();
        teacherName = in.readString();
        classId = in.readLong();
        className = in.readString();
        // The nested SchoolWeek is read with its own class loader so its CREATOR can be found; a
        // null week written by writeParcelable comes back as null.
        selecterWeek = in.readParcelable(SchoolWeek.class.getClassLoader());
        isChooseClass = in.readByte() != 0;
    }

    public static final Creator<ScheduleBundle> CREATOR = new Creator<ScheduleBundle>() {
        @Override
        public ScheduleBundle createFromParcel(Parcel in) {
            return new ScheduleBundle(in);
        }

        @Override
        public ScheduleBundle[] newArray(int size) {
            return new ScheduleBundle[size];
        }
    };

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public SchoolWeek getSelecterWeek() {
        return selecterWeek;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public boolean isChooseClass() {
        return isChooseClass;
    }

    public void setChooseClass(boolean chooseClass) {
        isChooseClass = chooseClass;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSelecterWeek(SchoolWeek selecterWeek) {
        this.selecterWeek = selecterWeek;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacherId);
        dest.writeString(teacherName);
        dest.writeLong(classId);
        dest.writeString(className);
        dest.writeParcelable(selecterWeek, flags);
        // The boolean is packed as a byte, 1 for true and 0 for false, which matches readByte() !=
        // 0 in the constructor.
        dest.writeByte((byte) (isChooseClass ? 1 : 0));
    }

}
