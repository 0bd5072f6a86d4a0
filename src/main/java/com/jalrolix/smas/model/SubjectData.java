/*
 * Receives the "subjects" JSON array; getSubjectList returns null when Gson found no such key.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SubjectData {
    @SerializedName("subjects")
    @com.google.gson.annotations.Expose
    private List<Subject> subjectList = null;

    public List<Subject> getSubjectList() {
        return subjectList;
    }

}
