package com.jalrolix.smas.model;

import com.jalrolix.smas.model.response.BaseResponse;

import java.util.ArrayList;

import q6.c_2;

/**
 * Declared as ArrayList rather than List. The constructor and setter store the caller's list
 * without copying, so later edits to it show here.
 */
public class ClassGetEvaluationSelectionVNENListSubjectResponse extends BaseResponse {

    @c_2("data")
    private ArrayList<ClassVNENListSubject> subjects;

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
