package com.jalrolix.smas.model;

import q6.a_2;
import q6.c_2;

/**
 * Per-pupil activity entry. Each field maps to the JSON key in its annotation, and all fields are
 * strings, including ids and status.
 */
public class ActivityPlanItem {

    @a_2
    @c_2("activityOfPupilID")
    private String activityOfPupilID;

    @a_2
    @c_2("fullname")
    private String fullname;

    @a_2
    @c_2("pupilId")
    private String pupilId;

    /**
     * Kept as a raw string. No values are checked here.
     */
    @a_2
    @c_2("status")
    private String status;

    @a_2
    @c_2("teacherComment")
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
