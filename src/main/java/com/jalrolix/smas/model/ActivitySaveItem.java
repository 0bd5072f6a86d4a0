package com.jalrolix.smas.model;

import q6.a_2;
import q6.c_2;

/**
 * Per-pupil save payload. The comment goes under the key comment, not teacherComment as in the
 * plan classes.
 */
public class ActivitySaveItem {

    @a_2
    @c_2("activityOfPupilID")
    private String activityOfPupilID;

    @a_2
    @c_2("comment")
    private String comment;

    @a_2
    @c_2("pupilId")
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
