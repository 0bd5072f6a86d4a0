/*
 * Gson model for one pupil's activity-plan entry: five string fields are filled from the JSON keys
 * named in their @SerializedName annotations, and plain getters and setters store values
 * unchecked.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityPlanItem {

    @Expose
    @SerializedName("activityOfPupilID")
    private String activityOfPupilID;

    @Expose
    @SerializedName("fullname")
    private String fullname;

    @Expose
    @SerializedName("pupilId")
    private String pupilId;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("teacherComment")
    private String teacherComment;

    public String getActivityOfPupilID() {
        return activityOfPupilID;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPupilId() {
        return pupilId;
    }

    public String getStatus() {
        return status;
    }

    public String getTeacherComment() {
        return teacherComment;
    }

    public void setActivityOfPupilID(String activityOfPupilID) {
        this.activityOfPupilID = activityOfPupilID;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setPupilId(String pupilId) {
        this.pupilId = pupilId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }
}
