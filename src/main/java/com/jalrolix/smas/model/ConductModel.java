/*
 * Holds one student's editable conduct row: name, learning power, score, absence count, comment
 * and ConductType. The copy constructor lets a screen edit a copy and then compare it with the
 * original through equals(ConductModel). changeConductType moves the grade one step along the
 * ConductType cycle.
 */
package com.jalrolix.smas.model;

public class ConductModel {
    private String studentName;
    private String learningPower;
    private int score;
    private int absent;
    private String comment;
    private ConductType conductType;

    public ConductModel() {

    }

    /**
     * Copies field by field. Strings and the enum are immutable, so sharing their references does
     * not tie the two objects together.
     */
    public ConductModel(ConductModel conductModel) {
        this.studentName = conductModel.studentName;
        this.learningPower = conductModel.learningPower;
        this.score = conductModel.score;
        this.absent = conductModel.absent;
        this.comment = conductModel.comment;
        this.conductType = conductModel.conductType;
    }

    /**
     * comment starts as an empty string so that equals can call comment.equals on it; score stays
     * at 0.
     */
    public ConductModel(String studentName, String learningPower, int absent, ConductType conductType) {
        this.studentName = studentName;
        this.learningPower = learningPower;
        this.absent = absent;
        this.conductType = conductType;
        comment = "";
    }

    /**
     * For example, MEDIUM becomes WEAK, and WEAK wraps around to NOT_RATED. A null conductType
     * throws NullPointerException inside getNextConductType.
     */
    public void changeConductType() {
        conductType = ConductType.getNextConductType(conductType);
    }

    /**
     * This overload takes a ConductModel and does not override Object.equals, so collections and
     * equals(Object) still compare by identity. All six fields must match. This instance's
     * studentName, learningPower and comment must be non-null or a NullPointerException follows.
     * conductType is compared with ==, which is exact for enum constants.
     */
    public boolean equals(ConductModel conductModel) {
        return studentName.equals(conductModel.studentName) &&
                learningPower.equals(conductModel.learningPower) &&
                score == conductModel.score &&
                absent == conductModel.absent &&
                comment.equals(conductModel.comment) &&
                conductType == conductModel.conductType;
    }

    public int getAbsent() {
        return absent;
    }

    public String getComment() {
        return comment;
    }

    public ConductType getConductType() {
        return conductType;
    }

    public String getLearningPower() {
        return learningPower;
    }

    public int getScore() {
        return score;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setAbsent(int absent) {
        this.absent = absent;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setConductType(ConductType conductType) {
        this.conductType = conductType;
    }

    public void setLearningPower(String learningPower) {
        this.learningPower = learningPower;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
