/*
 * Gson model for one pupil's saved activity entry, with three string fields mapped by
 * @SerializedName and plain accessors.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivitySaveItem {

    @Expose
    @SerializedName("activityOfPupilID")
    private String activityOfPupilID;

    /**
     * Serialized under the key "comment", not "teacherComment" as in the plan models.
     */
    @Expose
    @SerializedName("comment")
    private String comment;

    @Expose
    @SerializedName("pupilId")
    private String pupilId;

    public String getActivityOfPupilID() {
        return activityOfPupilID;
    }

    public String getComment() {
        return comment;
    }

    public String getPupilId() {
        return pupilId;
    }

    public void setActivityOfPupilID(String activityOfPupilID) {
        this.activityOfPupilID = activityOfPupilID;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPupilId(String pupilId) {
        this.pupilId = pupilId;
    }
}
