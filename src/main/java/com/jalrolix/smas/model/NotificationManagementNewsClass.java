/*
 * Pairs a class id with a class name, which Gson fills from class_id and class_name, and passes
 * the pair between Android components as a Parcelable. writeToParcel writes the id and then the
 * name, and the Parcel constructor reads them back in that order.
 * NotificationManagementNewsBundle's typed-list parcelling relies on this through CREATOR.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NotificationManagementNewsClass implements Parcelable {
    @SerializedName("class_id")
    private int classId;

    @SerializedName("class_name")
    private String className;

    public NotificationManagementNewsClass(int classId, String className) {
        this.classId = classId;
        this.className = className;
    }

    /**
     * This id is the only value NotificationManagementNewsBundle.equals compares for classes, so
     * two entries with the same id but different names count as equal.
     */
    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Reads the int and then the string, matching writeToParcel's order.
     */
    protected NotificationManagementNewsClass(Parcel in) {
        classId = in.readInt();
        className = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classId);
        dest.writeString(className);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<NotificationManagementNewsClass> CREATOR = new Parcelable.Creator<NotificationManagementNewsClass>() {
        @Override
        public NotificationManagementNewsClass createFromParcel(Parcel in) {
            return new NotificationManagementNewsClass(in);
        }

        @Override
        public NotificationManagementNewsClass[] newArray(int size) {
            return new NotificationManagementNewsClass[size];
        }
    };
}
