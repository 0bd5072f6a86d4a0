/*
 * Packs a ClassObject and a teacher name into one Parcelable. writeToParcel writes the class
 * object and then the name, and the Parcel constructor, reached through CREATOR, reads them back
 * in that order.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StorySelectionBundle implements Parcelable {
    private ClassObject classInfo;
    private String teacherName;

    protected StorySelectionBundle(Parcel in) {
        // ClassObject's class loader is passed so readParcelable can find that class's CREATOR.
        classInfo = in.readParcelable(ClassObject.class.getClassLoader());
        teacherName = in.readString();
    }

    public StorySelectionBundle(ClassObject classInfo, String teacherName) {
        this.classInfo = classInfo;
        this.teacherName = teacherName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on unchanged to classInfo's own writeToParcel.
        dest.writeParcelable(classInfo, flags);
        dest.writeString(teacherName);
    }

    public static final Creator<StorySelectionBundle> CREATOR = new Creator<StorySelectionBundle>() {
        @Override
        public StorySelectionBundle createFromParcel(Parcel in) {
            return new StorySelectionBundle(in);
        }

        @Override
        public StorySelectionBundle[] newArray(int size) {
            return new StorySelectionBundle[size];
        }
    };

    public ClassObject getClassInfo() {
        return classInfo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setClassInfo(ClassObject classInfo) {
        this.classInfo = classInfo;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}
