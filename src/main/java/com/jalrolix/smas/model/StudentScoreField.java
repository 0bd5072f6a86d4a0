/*
 * Holds a student's score details for each field, together with an isGdtx flag and a circularId
 * value, and copies itself through CloneableObject. Both constructors store the detail list by
 * reference, so the caller's list and this object share one instance.
 */
package com.jalrolix.smas.model;

import java.util.List;

public class StudentScoreField implements CloneableObject<StudentScoreField> {

    private boolean isGdtx;
    private List<StudentScoreFieldDetail> studentScoreFieldDetails;// Điểm của
    // học sinh
    // theo
    // từng
    // lĩnh
    // vực
    private int circularId;

    public StudentScoreField(boolean isGdtx,
                             List<StudentScoreFieldDetail> studentScoreFieldDetails) {
        this.isGdtx = isGdtx;
        this.studentScoreFieldDetails = studentScoreFieldDetails;
    }

    public StudentScoreField(boolean isGdtx,
                             List<StudentScoreFieldDetail> studentScoreFieldDetails, int circularId) {
        this.isGdtx = isGdtx;
        this.studentScoreFieldDetails = studentScoreFieldDetails;
        this.circularId = circularId;
    }

    @Override
    public StudentScoreField cloneObject() {
        // The copy refers to the same detail list instance, so adding, removing or editing entries
        // through either object is seen by both.
        return new StudentScoreField(this.isGdtx, this.studentScoreFieldDetails);
    }

    public int getCircularId() {
        return circularId;
    }

    public List<StudentScoreFieldDetail> getStudentScoreFieldDetails() {
        return studentScoreFieldDetails;
    }

    public boolean isGdtx() {
        return isGdtx;
    }
}
