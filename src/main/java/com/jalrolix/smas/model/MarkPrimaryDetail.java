/*
 * Holds one named mark with a mark value and an evaluation value, all strings, filled either by
 * Gson or by the three-argument constructor.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class MarkPrimaryDetail {
    @SerializedName("field_evaluation_val") private String evaluationVal;
    @SerializedName("field_name") private String name;
    @SerializedName("field_mark_val") private String markVal;

    public MarkPrimaryDetail(String evaluationVal, String name, String markVal) {
        this.evaluationVal = evaluationVal;
        this.name = name;
        this.markVal = markVal;
    }

    /**
     * Needed by MarkPrimaryDetail$$Parcelable, which creates an empty instance before it sets the
     * fields.
     */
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
