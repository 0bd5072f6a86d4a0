package com.jalrolix.smas.model;

import q6.c_2;

/**
 * One pupil's score-edit log row. Every value, including pupil_id and mark, is kept as text, and
 * only id and studentName have setters.
 */
public class ItemScoreEditHistory {

    @c_2("pupil_id")
    private String id;
    @c_2("pupil_name")
    private String studentName;
    @c_2("mark")
    private String currentScore;
    @c_2("color")
    private String color;
    @c_2("log_content")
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
