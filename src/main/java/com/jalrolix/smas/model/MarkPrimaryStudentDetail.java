/*
 * Holds one student's primary-level marks as read by Gson: id, name and four lists of
 * MarkPrimaryDetail for subjects, capacities, specific capacities and qualities. The @Parcel
 * annotation lets Parceler carry it as a Parcel.
 */
package com.jalrolix.smas.model;

import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Field names are looked up as strings by MarkPrimaryStudentDetail$$Parcelable, so renaming a
 * field breaks parceling. SerializedName values must match the response keys exactly.
 */
@Parcel
public class MarkPrimaryStudentDetail {
    @SerializedName("student_id")
    private long studentId;

    @SerializedName("student_name")
    private String studentName;

    @SerializedName("subject_data")
    private List<MarkPrimaryDetail> subjects;

    /**
     * The JSON key is special_capacity_data although the field is named specificCapacities.
     */
    @SerializedName("special_capacity_data")
    private List<MarkPrimaryDetail> specificCapacities;

    @SerializedName("quality_data")
    private List<MarkPrimaryDetail> qualities;

    @SerializedName("capacity_data")
    private List<MarkPrimaryDetail> capacities;

    public List<MarkPrimaryDetail> getCapacities() {
        return capacities;
    }

    public List<MarkPrimaryDetail> getQualities() {
        return qualities;
    }

    public List<MarkPrimaryDetail> getSpecificCapacities() {
        return specificCapacities;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public List<MarkPrimaryDetail> getSubjects() {
        return subjects;
    }

    /**
     * Only specificCapacities and studentId have setters. The other fields are filled by Gson or,
     * through reflection, by the parcel reader.
     */
    public void setSpecificCapacities(List<MarkPrimaryDetail> specificCapacities) {
        this.specificCapacities = specificCapacities;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }
}
