/*
 * Plain holder of school, class and pupil ids as strings, marked @Parcel; InfoStudent$$Parcelable
 * reads and sets its package-private fields directly.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

@Parcel
public class InfoStudent {
    String schoolID;
    String classID;
    String pupilID;

    public String getClassID() {
        return classID;
    }

    public String getPupilID() {
        return pupilID;
    }

    public String getSchoolID() {
        return schoolID;
    }

    public void setClassID(String classID) {
        this.classID = classID;
    }

    public void setPupilID(String pupilID) {
        this.pupilID = pupilID;
    }

    public void setSchoolID(String schoolID) {
        this.schoolID = schoolID;
    }
}
