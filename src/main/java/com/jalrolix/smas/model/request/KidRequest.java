package com.jalrolix.smas.model.request;

import q6.a_2;
import q6.c_2;

/**
 * Each entry pairs a pupilId with a good flag and a comment.
 */
public class KidRequest {
    @a_2
    @c_2("pupil_id")
    private String pupilId;

    @a_2
    @c_2("is_good")
    private byte isGood;

    @a_2
    @c_2("comment")
    private String comment;

    public String getComment() {
        return comment;
    }

    public String getPupilId() {
        return pupilId;
    }

    /**
     * Returns a byte, not a boolean, despite the is prefix; the value is whatever byte was passed
     * to setGood.
     */
    public byte isGood() {
        return isGood;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setGood(byte good) {
        isGood = good;
    }

    public void setPupilId(String pupilId) {
        this.pupilId = pupilId;
    }
}
