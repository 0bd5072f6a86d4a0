/*
 * Wraps the subject list under the JSON key subjects; the getter returns the same list passed in,
 * not a copy.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeachingScheduleSubjectData {

    @SerializedName("subjects")
    private List<TeachingScheduleSubject> subjects;

    public TeachingScheduleSubjectData(List<TeachingScheduleSubject> subjects) {
        this.subjects = subjects;
    }

    public List<TeachingScheduleSubject> getSubjects() {
        return subjects;
    }
}
