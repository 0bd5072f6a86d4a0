/*
 * Represents one teaching schedule entry. Gson fills its fields from JSON keys, and the Parcelable
 * implementation lets the entry be written to and rebuilt from an Android Parcel. The parcel
 * constructor and writeToParcel must handle the same fields in the same order, because a Parcel
 * stores values by position with no names. The class has no public constructor or setters, so
 * values are fixed once Gson or CREATOR has built the instance.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Schedule implements Parcelable {

    @com.google.gson.annotations.Expose
    @SerializedName("academic_year_id")
    private long academicYearId;

    @com.google.gson.annotations.Expose
    @SerializedName("class_id")
    private long classId;

    @com.google.gson.annotations.Expose
    @SerializedName("class_name")
    private String className;

    @com.google.gson.annotations.Expose
    @SerializedName("distribute_program_Name")
    private String distributeProgramName;

    @com.google.gson.annotations.Expose
    @SerializedName("distribute_program_id")
    private long distributeProgramId;

    /**
     * The date arrives as a string and is not parsed here; sectionId and subjectOrder are strings
     * too, while the other ids are longs.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("schedule_date")
    private String scheduleDate;

    @com.google.gson.annotations.Expose
    @SerializedName("school_week_id")
    private long schoolWeekId;

    @com.google.gson.annotations.Expose
    @SerializedName("section_id")
    private String sectionId;

    @com.google.gson.annotations.Expose
    @SerializedName("subject_id")
    private long subjectId;

    @com.google.gson.annotations.Expose
    @SerializedName("subject_name")
    private String subjectName;

    @com.google.gson.annotations.Expose
    @SerializedName("subject_order")
    private String subjectOrder;

    @com.google.gson.annotations.Expose
    @SerializedName("teacher_id")
    private long teacherId;

    @com.google.gson.annotations.Expose
    @SerializedName("contact_hour")
    private long contactHour;

    @com.google.gson.annotations.Expose
    @SerializedName("teaching_schedule_id")
    private long teachingScheduleId;

    /**
     * Reads thirteen values in the order writeToParcel writes them, longs with readLong and
     * strings with readString; swapping two lines would shift every later value into the wrong
     * field.
     */
    protected Schedule(Parcel in) {
        academicYearId = in.readLong();
        classId = in.readLong();
        className = in.readString();
        distributeProgramName = in.readString();
        distributeProgramId = in.readLong();
        scheduleDate = in.readString();
        schoolWeekId = in.readLong();
        sectionId = in.readString();
        subjectId = in.readLong();
        subjectName = in.readString();
        subjectOrder = in.readString();
        teacherId = in.readLong();
        teachingScheduleId = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Schedule objects from a
     * Parcel, and newArray supplies typed arrays for parcelled arrays.
     */
    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };

    public static Creator<Schedule> getCREATOR() {
        return CREATOR;
    }

    public long getAcademicYearId() {
        return academicYearId;
    }

    public long getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public long getDistributeProgramId() {
        return distributeProgramId;
    }

    public String getDistributeProgramName() {
        return distributeProgramName;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public long getSchoolWeekId() {
        return schoolWeekId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectOrder() {
        return subjectOrder;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public long getTeachingScheduleId() {
        return teachingScheduleId;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirror of the parcel constructor: writes academicYearId first and teachingScheduleId last.
     * writeString accepts null strings, and they are restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(academicYearId);
        dest.writeLong(classId);
        dest.writeString(className);
        dest.writeString(distributeProgramName);
        dest.writeLong(distributeProgramId);
        dest.writeString(scheduleDate);
        dest.writeLong(schoolWeekId);
        dest.writeString(sectionId);
        dest.writeLong(subjectId);
        dest.writeString(subjectName);
        dest.writeString(subjectOrder);
        dest.writeLong(teacherId);
        dest.writeLong(teachingScheduleId);
    }
}
