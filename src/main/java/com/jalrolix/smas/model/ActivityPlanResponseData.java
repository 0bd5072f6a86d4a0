/*
 * Gson model holding a pupil's activity-plan fields without a status: four strings filled from the
 * keys in their @SerializedName annotations and exposed through plain getters and setters.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityPlanResponseData {

    @Expose
    @SerializedName("activityOfPupilID")
    private String activityOfPupilID;

    /**
     * The Java field and its accessors are spelled fullName while the JSON key stays "fullname";
     * the annotation is what links the two.
     */
    @Expose
    @SerializedName("fullname")
    private String fullName;

    @Expose
    @SerializedName("pupilId")
    private String pupilId;

    @Expose
    @SerializedName("teacherComment")
    private String teacherComment;

    public String getActivityOfPupilID() {
        return activityOfPupilID;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPupilId() {
        return pupilId;
    }

    public String getTeacherComment() {
        return teacherComment;
    }

    public void setActivityOfPupilID(String activityOfPupilID) {
        this.activityOfPupilID = activityOfPupilID;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPupilId(String pupilId) {
        this.pupilId = pupilId;
    }

    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }
}
