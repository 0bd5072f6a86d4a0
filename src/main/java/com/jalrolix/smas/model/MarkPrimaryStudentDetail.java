package com.jalrolix.smas.model;

import java.util.List;

import org.parceler.Parcel;

import json.JsonKey;

/**
 * Field names are looked up as strings by MarkPrimaryStudentDetail$$Parcelable, so renaming a
 * field breaks parceling. JsonKey values must match the response keys exactly.
 */
@Parcel
public class MarkPrimaryStudentDetail {
    @JsonKey("student_id")
    private long studentId;

    @JsonKey("student_name")
    private String studentName;

    @JsonKey("subject_data")
    private List<MarkPrimaryDetail> subjects;

    @JsonKey("special_capacity_data")
    private List<MarkPrimaryDetail> specificCapacities;

    @JsonKey("quality_data")
    private List<MarkPrimaryDetail> qualities;

    @JsonKey("capacity_data")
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

    public void setSpecificCapacities(List<MarkPrimaryDetail> specificCapacities) {
        this.specificCapacities = specificCapacities;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }
}
