/*
 * One teaching-schedule entry that Gson maps from snake_case JSON keys and that Android passes
 * between components as a Parcelable. writeToParcel boxes each field with writeValue, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same fixed order.
 * The nested schedules list is written as a Gson JSON string and rebuilt from it, so Schedule
 * needs no Parcelable code of its own. Both sides create a fresh Gson each time, so the list's
 * round trip depends only on Schedule's own field mapping.
 */
package com.jalrolix.smas.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

/**
 * All fifteen fields go through a Parcel; schedules is carried as a JSON string.
 */
public class TeachingSchedule implements Parcelable {
    @com.google.gson.annotations.Expose
    @SerializedName("academic_year_id")
    private long academicYearId;
    @com.google.gson.annotations.Expose
    @SerializedName("class_id")
    private long classId;
    @com.google.gson.annotations.Expose
    @SerializedName("class_name")
    private String className;
    /**
     * Gson matches keys case-sensitively, so the capital N in "distribute_program_Name" must match
     * the JSON exactly.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("distribute_program_Name")
    private String distributeProgramName;
    @com.google.gson.annotations.Expose
    @SerializedName("distribute_program_id")
    private long distributeProgramId;
    @com.google.gson.annotations.Expose
    @SerializedName("schedule_date")
    private String scheduleDate;
    @com.google.gson.annotations.Expose
    @SerializedName("school_week_id")
    private long schoolWeekId;
    /**
     * Unlike the numeric ids around it, sectionId is a String, and it is parceled as a String
     * value.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("section_id")
    private String sectionId;
    @com.google.gson.annotations.Expose
    @SerializedName("section_name")
    private String sectionName;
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
    @SerializedName("teaching_schedule_id")
    private long teachingScheduleId;
    @com.google.gson.annotations.Expose
    @SerializedName("schedules")
    private List<Schedule>schedules;

    public TeachingSchedule() {
    }

    public long getAcademicYearId() {
        return academicYearId;
    }

    public void setAcademicYearId(long academicYearId) {
        this.academicYearId = academicYearId;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDistributeProgramName() {
        return distributeProgramName;
    }

    public void setDistributeProgramName(String distributeProgramName) {
        this.distributeProgramName = distributeProgramName;
    }

    public long getDistributeProgramId() {
        return distributeProgramId;
    }

    public void setDistributeProgramId(long distributeProgramId) {
        this.distributeProgramId = distributeProgramId;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }

    public long getSchoolWeekId() {
        return schoolWeekId;
    }

    public void setSchoolWeekId(long schoolWeekId) {
        this.schoolWeekId = schoolWeekId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    /**
     * sectionName has a getter but no setter; the Parcel constructor fills the field directly.
     */
    public String getSectionName() {
        return sectionName;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(long subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectOrder() {
        return subjectOrder;
    }

    public void setSubjectOrder(String subjectOrder) {
        this.subjectOrder = subjectOrder;
    }

    public long getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(long teacherId) {
        this.teacherId = teacherId;
    }

    public long getTeachingScheduleId() {
        return teachingScheduleId;
    }

    public void setTeachingScheduleId(long teachingScheduleId) {
        this.teachingScheduleId = teachingScheduleId;
    }

    /**
     * Returns the list itself, not a copy; after unparceling it is a rebuilt list.
     */
    public List<Schedule> getSchedules() {
        return schedules;
    }

    @Override
	public int describeContents() {
        return 0;
    }

    /**
     * Each readValue must match the writeValue at the same position in writeToParcel; readValue
     * returns a boxed Long, which the (long) cast unboxes. The loader argument is null for both
     * long.class and String.class, which is enough because Long and String come from the boot
     * class path.
     */
    protected TeachingSchedule(Parcel in) {
        setAcademicYearId((long) in.readValue(long.class.getClassLoader()));
        setClassId((long) in.readValue(long.class.getClassLoader()));
        setClassName((String) in.readValue(String.class.getClassLoader()));
        setDistributeProgramName((String) in.readValue(String.class.getClassLoader()));
        setDistributeProgramId((long) in.readValue(long.class.getClassLoader()));
        setScheduleDate((String) in.readValue(String.class.getClassLoader()));
        setSchoolWeekId((long) in.readValue(long.class.getClassLoader()));
        setSectionId((String) in.readValue(String.class.getClassLoader()));
        sectionName = (String) in.readValue(String.class.getClassLoader());
        setSubjectId((long) in.readValue(long.class.getClassLoader()));
        setSubjectName((String) in.readValue(String.class.getClassLoader()));
        setSubjectOrder((String) in.readValue(String.class.getClassLoader()));
        setTeacherId((long) in.readValue(long.class.getClassLoader()));
        setTeachingScheduleId((long) in.readValue(long.class.getClassLoader()));
        // The fifteenth value is the JSON text made in writeToParcel; Gson needs the TypeToken to
        // know the element type, since a bare List.class would yield generic maps instead of
        // Schedule objects. An empty list comes back empty, and a null list, written as the JSON
        // literal null, comes back as null.
        schedules = new Gson().fromJson((String) in.readValue(String.class.getClassLoader()),
                new TypeToken<List<Schedule>>() {}.getType());
    }


    /**
     * Android calls createFromParcel to rebuild one instance and newArray to size arrays of them.
     */
    public static final Creator<TeachingSchedule> CREATOR = new Creator<TeachingSchedule>() {
        @Override
        public TeachingSchedule createFromParcel(Parcel in) {
            return new TeachingSchedule(in);
        }

        @Override
        public TeachingSchedule[] newArray(int size) {
            return new TeachingSchedule[size];
        }
    };

    /**
     * Writes the values in the order the Parcel constructor reads them; writeValue tags each with
     * its type so readValue can rebuild the boxed Long or String.
     */
    @Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(academicYearId);
        dest.writeValue(classId);
        dest.writeValue(className);
        dest.writeValue(distributeProgramName);
        dest.writeValue(distributeProgramId);
        dest.writeValue(scheduleDate);
        dest.writeValue(schoolWeekId);
        dest.writeValue(sectionId);
        dest.writeValue(sectionName);
        dest.writeValue(subjectId);
        dest.writeValue(subjectName);
        dest.writeValue(subjectOrder);
        dest.writeValue(teacherId);
        dest.writeValue(teachingScheduleId);
        // Example: two schedules become one JSON array string such as [{...},{...}], so the Parcel
        // holds a single String rather than two nested objects.
        dest.writeValue(new Gson().toJson(schedules));
    }
}
