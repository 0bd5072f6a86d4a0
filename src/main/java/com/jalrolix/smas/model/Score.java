/*
 * Holds one student's scores as Gson parses them: the student id, the name, an exemption flag and
 * a list of ScoreField groups. The @Parcel annotation from Parceler lets Score$$Parcelable move it
 * through a Parcel. cloneObject gives a copy through the CloneableObject interface. equals and
 * hashCode both hinge on studentId, so two Scores for the same student with matching score details
 * compare equal even if the name or the exemption differs.
 */
package com.jalrolix.smas.model;

import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class Score implements CloneableObject<Score>{
    @SerializedName("student_id")
    private long studentId;

    @SerializedName("is_exempted")
    private boolean isExempted;

    @SerializedName("student_name")
    private String studentName;

    @SerializedName("fields")
    private List<ScoreField> scoreFields;


    public Score() {
    }

    /**
     * Compares studentId first. It then walks both field lists position by position and compares
     * each detail's scoreId, scoreValue and scoreName; studentName and isExempted are never
     * compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (getClass() != obj.getClass())
            return false;
        final Score otherScore = (Score) obj;
        List<ScoreField> otherScoreFields = otherScore.getScoreFields();
        boolean isEqual = otherScore.getStudentId() == getStudentId();
        if (!isEqual) return false;
        // Null lists only equal each other, so null against an empty list returns false.
        if (otherScoreFields == null || scoreFields == null) return otherScoreFields == scoreFields;
        if (otherScoreFields.size() != scoreFields.size()) return false;
        for (int i = 0; i < otherScoreFields.size(); i++) {
            if (scoreFields.get(i).getFieldValue().size() != otherScoreFields.get(i).getFieldValue().size())
                return false;
            for (int j = 0; j < scoreFields.get(i).getFieldValue().size(); j++) {
               ScoreFieldDetail otherScoreFieldDetail = otherScoreFields.get(i).getFieldValue().get(j);
               ScoreFieldDetail scoreFieldDetail = scoreFields.get(i).getFieldValue().get(j);
               // A detail pair where either side lacks a value or a name is skipped rather than
               // counted as different. Example: values "8" and null pass as matching, while "8"
               // and "9" return false.
               if ((otherScoreFieldDetail.getScoreValue()== null ||scoreFieldDetail.getScoreValue() == null)||(otherScoreFieldDetail.getScoreName() == null ||scoreFieldDetail.getScoreName() == null)) continue;
               if (otherScoreFieldDetail.getScoreId() != scoreFieldDetail.getScoreId() ||
                       !otherScoreFieldDetail.getScoreValue().equals(scoreFieldDetail.getScoreValue()) ||
                       !otherScoreFieldDetail.getScoreName().equals(scoreFieldDetail.getScoreName())) {
                   return false;
               }
            }
        }
        return true;
    }

    public List<ScoreField> getScoreFields() {
        return scoreFields;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    /**
     * Hashes the decimal string of studentId, which keeps equal Scores in one bucket, since equals
     * requires the same studentId.
     */
    @Override
    public int hashCode() {
        return Long.toString(studentId).hashCode();
    }

    public boolean isExempted() {
        return isExempted;
    }

    public void setExempted(boolean exempted) {
        isExempted = exempted;
    }

    public void setScoreFields(List<ScoreField> scoreFields) {
        this.scoreFields = scoreFields;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    /**
     * The copy shares this Score's scoreFields list, so edits to that list or its ScoreField items
     * show through both objects.
     */
    @Override
    public Score cloneObject() {
        Score cloneScore = new Score();
        cloneScore.studentId = this.studentId;
        cloneScore.studentName = this.studentName;
        cloneScore.scoreFields = this.scoreFields;
        cloneScore.isExempted = this.isExempted;
        return cloneScore;
    }
}
