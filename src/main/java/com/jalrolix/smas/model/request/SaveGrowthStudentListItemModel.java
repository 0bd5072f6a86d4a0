/*
 * Holds one pupil entry of a growth save request: a numeric pupil ID and an evaluation type, both
 * longs, sent under the camelCase keys pupilID and evaluationType.
 */
package com.jalrolix.smas.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveGrowthStudentListItemModel {
    @Expose
    @SerializedName("evaluationType")
    private long evaluationType;

    @Expose
    @SerializedName("pupilID")
    private long pupilId;


    public long getEvaluationType() {
        return evaluationType;
    }

    public long getPupilId() {
        return pupilId;
    }

    public void setEvaluationType(long evaluationType) {
        this.evaluationType = evaluationType;
    }

    public void setPupilId(long pupilId) {
        this.pupilId = pupilId;
    }
}
