/*
 * Holds one child's entry in the children_data list: a pupil ID string, an is_good byte and a
 * free-text comment.
 */
package com.jalrolix.smas.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KidRequest {
    @Expose
    @SerializedName("pupil_id")
    private String pupilId;

    /**
     * A byte, so Gson writes it as a JSON number rather than true or false, and isGood() returns
     * that byte, not a boolean.
     */
    @Expose
    @SerializedName("is_good")
    private byte isGood;

    @Expose
    @SerializedName("comment")
    private String comment;

    public String getComment() {
        return comment;
    }

    public String getPupilId() {
        return pupilId;
    }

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
