/*
 * Holds one entry of the students array in a foul save request: a student's numeric ID and a foul
 * count, set only through setters.
 */
package com.jalrolix.smas.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoulStudent {

    @Expose
    @SerializedName("student_id")
    private long studentId;

    @Expose
    @SerializedName("count_foul")
    private int countFoul;

    public void setCountFoul(int countFoul) {
        this.countFoul = countFoul;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }
}
