/*
 * Mutable bean for one pupil's evaluation row, holding the index value as text, the pupil id and
 * name, and an integer status; it is filled by Gson or by the setters.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class GrowEvaluationStudentListItem {
    @SerializedName("evaluationIndexVal")
    private String evaluationIndexVal;

    /**
     * Maps the exact JSON key "pupilID". Gson matches keys by case, so dropping this annotation
     * would leave pupilId at 0 after parsing.
     */
    @SerializedName("pupilID")
    private int pupilId;

    @SerializedName("pupilName")
    private String pupilName;
    @SerializedName("status")
    private int status;

    public GrowEvaluationStudentListItem() {
    }

    public String getEvaluationIndexVal() {
        return evaluationIndexVal;
    }

    public int getPupilId() {
        return pupilId;
    }

    public String getPupilName() {
        return pupilName;
    }

    public int getStatus() {
        return status;
    }

    public void setEvaluationIndexVal(String evaluationIndexVal) {
        this.evaluationIndexVal = evaluationIndexVal;
    }

    public void setPupilId(int pupilId) {
        this.pupilId = pupilId;
    }

    public void setPupilName(String pupilName) {
        this.pupilName = pupilName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
