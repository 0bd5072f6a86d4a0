package com.jalrolix.smas.model;

import java.util.List;

import q6.SerializedName;

public class SubjectData {
    @SerializedName("subjects")
    @q6.Expose
    private List<Subject> subjectList = null;

    /**
     * Returns null when the payload had no "subjects" key.
     */
    public List<Subject> getSubjectList() {
        return subjectList;
    }

}
