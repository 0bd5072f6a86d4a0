/*
 * Holds one score entry within a ScoreField: an id, a display name, a string value, a color and an
 * edit flag. Gson maps them from the score_* and color keys. ScoreFieldDetail$$Parcelable moves it
 * through a Parcel. Score.equals compares scoreId, scoreName and scoreValue, but never color or
 * scoreEdit.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class ScoreFieldDetail implements CloneableObject<ScoreFieldDetail>{
    @SerializedName("score_id")
    private long scoreId;

    @SerializedName("score_edit")
    private boolean scoreEdit;

    @SerializedName("score_name")
    private String scoreName;

    @SerializedName("color")
    private String color;

    /**
     * The value is a string, and Score.equals compares it with String.equals, so "8" and "8.0"
     * count as different.
     */
    @SerializedName("score_value")
    private String scoreValue;

    public ScoreFieldDetail(String color, long scoreId, String scoreName, String scoreValue, boolean scoreEdit) {
        this.color = color;
        this.scoreId = scoreId;
        this.scoreName = scoreName;
        this.scoreValue = scoreValue;
        this.scoreEdit = scoreEdit;
    }

    /**
     * Copies all five fields from another detail; each is a primitive or an immutable String, so
     * the copy shares no mutable state with its source.
     */
    public ScoreFieldDetail(ScoreFieldDetail scoreFieldDetail) {
        this.color = scoreFieldDetail.color;
        this.scoreId = scoreFieldDetail.scoreId;
        this.scoreName = scoreFieldDetail.scoreName;
        this.scoreValue = scoreFieldDetail.scoreValue;
        this.scoreEdit = scoreFieldDetail.scoreEdit;
    }

    public ScoreFieldDetail() {
    }

    public String getColor() {
        return color;
    }

    public long getScoreId() {
        return scoreId;
    }

    public String getScoreName() {
        return scoreName;
    }

    public String getScoreValue() {
        return scoreValue;
    }

    public boolean isScoreEdit() {
        return scoreEdit;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setScoreEdit(boolean scoreEdit) {
        this.scoreEdit = scoreEdit;
    }

    public void setScoreId(long scoreId) {
        this.scoreId = scoreId;
    }

    public void setScoreName(String scoreName) {
        this.scoreName = scoreName;
    }

    public void setScoreValue(String scoreValue) {
        this.scoreValue = scoreValue;
    }

    /**
     * Gives the same result as the copy constructor: a field-by-field copy of all five values.
     */
    @Override
    public ScoreFieldDetail cloneObject() {
        ScoreFieldDetail cloneScoreFieldDetail = new ScoreFieldDetail();
        cloneScoreFieldDetail.scoreId = this.scoreId;
        cloneScoreFieldDetail.scoreName = this.scoreName;
        cloneScoreFieldDetail.scoreValue = this.scoreValue;
        cloneScoreFieldDetail.scoreEdit = this.scoreEdit;
        cloneScoreFieldDetail.color = this.color;
        return cloneScoreFieldDetail;
    }
}
