/*
 * Describes one subject as read from JSON, with its id, its name and whether commenting is on, and
 * shows as its name when turned into text.
 */
package com.jalrolix.smas.model;

import com.google.gson.annotations.SerializedName;

public class ClassVNENListSubject {

    @SerializedName("subject_id")
    private int subjectId;
    @SerializedName("subject_name")
    private String subjectName;
    @SerializedName("is_commenting")
    private boolean isCommenting;

    public ClassVNENListSubject(int subjectId, String subjectName, boolean isCommenting) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.isCommenting = isCommenting;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public boolean isCommenting() {
        return isCommenting;
    }

    public void setCommenting(boolean commenting) {
        isCommenting = commenting;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Returns the name alone, so any widget that displays objects through toString shows the
     * subject; a null name yields null.
     */
    @Override
    public String toString() {
        return this.subjectName;
    }
}
