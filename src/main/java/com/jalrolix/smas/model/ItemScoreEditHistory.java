/*
 * Gson model of one pupil's mark edit entry, where pupil_id, pupil_name, mark, color and
 * log_content map to string fields. Only id and studentName can be changed afterwards.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ItemScoreEditHistory {

    @SerializedName("pupil_id")
    private String id;
    @SerializedName("pupil_name")
    private String studentName;
    /**
     * The JSON key mark lands here, kept as text, and is returned by getCurrentScore.
     */
    @SerializedName("mark")
    private String currentScore;
    @SerializedName("color")
    private String color;
    @SerializedName("log_content")
    private String logContent;

    public String getColor() {
        return color;
    }

    public String getCurrentScore() {
        return currentScore;
    }

    public String getId() {
        return id;
    }

    public String getLogContent() {
        return logContent;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
