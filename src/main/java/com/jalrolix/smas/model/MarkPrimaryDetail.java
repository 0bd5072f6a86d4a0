package com.jalrolix.smas.model;

import org.parceler.Parcel;

import q6.c_2;

@Parcel
public class MarkPrimaryDetail {
    @c_2("field_evaluation_val") private String evaluationVal;
    @c_2("field_name") private String name;
    @c_2("field_mark_val") private String markVal;

    public MarkPrimaryDetail(String evaluationVal, String name, String markVal) {
        this.evaluationVal = evaluationVal;
        this.name = name;
        this.markVal = markVal;
    }

    public MarkPrimaryDetail(){

    }

    public String getEvaluationVal() {
        return evaluationVal;
    }

    public String getMarkVal() {
        return markVal;
    }

    public String getName() {
        return name;
    }

}
