package com.jalrolix.smas.model.request;

import q6.a_2;
import q6.c_2;

/**
 * Pairs one studentId with its message text. studentId is 0 and the message is null until set.
 */
public class ClassContactSendItemRequestModel {

    @a_2
    @c_2("content")
    private String message;

    @a_2
    @c_2("student_id")
    private long studentId;

    public String getMessage() {
        return message;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }
}
