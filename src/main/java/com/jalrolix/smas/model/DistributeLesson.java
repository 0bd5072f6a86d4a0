/*
 * Key/value pair describing a lesson type, filled by Gson from "key" and "value". It is both a
 * Parceler @Parcel class, handled through the wrapper with the public no-arg constructor, and a
 * hand-written Parcelable with its own CREATOR. The hand-written form writes only the int and then
 * the string, with no identity key, so the wrapper's read cannot decode it.
 */
package com.jalrolix.smas.model;

import android.os.Parcelable;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Mô tả kiểu môn học
 */
@Parcel
public class DistributeLesson implements Parcelable {
    @SerializedName(value = "key")
    private int distributeLessonNumber;
    @SerializedName(value = "value")
    private String distributeLessonName;

    /**
     * The wrapper needs this constructor: it creates an empty instance and then sets the fields by
     * reflection.
     */
    public DistributeLesson() {

    }

    public DistributeLesson(int distributeLessonNumber, String distributeLessonName) {
        this.distributeLessonNumber = distributeLessonNumber;
        this.distributeLessonName = distributeLessonName;
    }

    /**
     * Must read the int and then the string, matching writeToParcel.
     */
    protected DistributeLesson(android.os.Parcel in) {
        distributeLessonNumber = in.readInt();
        distributeLessonName = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(distributeLessonNumber);
        dest.writeString(distributeLessonName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DistributeLesson> CREATOR = new Creator<DistributeLesson>() {
        @Override
        public DistributeLesson createFromParcel(android.os.Parcel in) {
            return new DistributeLesson(in);
        }

        @Override
        public DistributeLesson[] newArray(int size) {
            return new DistributeLesson[size];
        }
    };

    public String getDistributeLessonName() {
        return distributeLessonName;
    }

    public int getDistributeLessonNumber() {
        return distributeLessonNumber;
    }
}
