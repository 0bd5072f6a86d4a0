package com.jalrolix.smas.model;

import q6.a_2;
import q6.c_2;

/**
 * Same keys as ActivityPlanItem except status. Here the fullname key maps to fullName, so the
 * accessor names differ between the two classes.
 */
public class ActivityPlanResponseData {

    @a_2
    @c_2("activityOfPupilID")
    private String activityOfPupilID;

    @a_2
    @c_2("fullname")
    private String fullName;

    @a_2
    @c_2("pupilId")
    private String pupilId;

    @a_2
    @c_2("teacherComment")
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
