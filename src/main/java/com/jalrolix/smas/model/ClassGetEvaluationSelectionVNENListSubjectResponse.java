/*
 * Extends BaseResponse with the "data" array, parsed into an ArrayList of ClassVNENListSubject.
 */
package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class ClassGetEvaluationSelectionVNENListSubjectResponse extends BaseResponse {

    @SerializedName("data")
    private ArrayList<ClassVNENListSubject> subjects;

    /**
     * The constructor and setSubjects store the given list itself, not a copy, so later changes
     * made by the caller show through getSubjects.
     */
    public ClassGetEvaluationSelectionVNENListSubjectResponse(ArrayList<ClassVNENListSubject> subjects) {
        this.subjects = subjects;
    }

    public ArrayList<ClassVNENListSubject> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<ClassVNENListSubject> subjects) {
        this.subjects = subjects;
    }
}
