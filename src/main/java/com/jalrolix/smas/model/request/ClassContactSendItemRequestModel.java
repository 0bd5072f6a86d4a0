/*
 * Holds one message addressed to one student inside a class-contact send request; the Java field
 * message goes out under the JSON key content.
 */
package com.jalrolix.smas.model.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassContactSendItemRequestModel {

    @Expose
    @SerializedName("content")
    private String message;

    @Expose
    @SerializedName("student_id")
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
