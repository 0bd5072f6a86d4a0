/*
 * Holds one pupil's record, exchanged with a JSON service through Gson and passed between Android
 * components through Parceler, whose wrapper reads and writes these private fields by name. The
 * copy constructor and equals(Pupil) let callers keep a snapshot of a record and later test
 * whether its values differ.
 */
package com.jalrolix.smas.model;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class Pupil {
    @com.google.gson.annotations.Expose
    @SerializedName("pupil_id")
    private int pupilId;

    @com.google.gson.annotations.Expose
    @SerializedName("name")
    private String name;

    @com.google.gson.annotations.Expose
    @SerializedName("capacity_or_violate")
    private String capacityOrViolate;

    @com.google.gson.annotations.Expose
    @SerializedName("absences")
    private int absences;

    @com.google.gson.annotations.Expose
    @SerializedName("evaluation")
    private int evaluation;

    @com.google.gson.annotations.Expose
    @SerializedName("comment")
    private String comment;

    @com.google.gson.annotations.Expose
    @SerializedName("capacities_key")
    private String capacitiesKey;

    @com.google.gson.annotations.Expose
    @SerializedName("learning_result")
    private String learningResult;

    @com.google.gson.annotations.Expose
    @SerializedName("learning_result_key")
    private String learningResultKey;

    @com.google.gson.annotations.Expose
    @SerializedName("is_lock")
    private boolean isLock;


    public Pupil() {
    }

    /**
     * Copies each field one by one; the strings are shared references, and String is immutable. A
     * new field must be added here as well or it will be lost in copies.
     */
    public Pupil(Pupil pupilData) {
        this.pupilId = pupilData.pupilId;
        this.name = pupilData.name;
        this.capacityOrViolate = pupilData.capacityOrViolate;
        this.absences = pupilData.absences;
        this.evaluation = pupilData.evaluation;
        this.comment = pupilData.comment;
        this.capacitiesKey = pupilData.capacitiesKey;
        this.learningResult = pupilData.learningResult;
        this.learningResultKey = pupilData.learningResultKey;
        this.isLock = pupilData.isLock;
    }

    /**
     * Takes a Pupil, so it overloads rather than overrides Object.equals and runs only when the
     * argument's static type is Pupil; a null argument throws NullPointerException at the first
     * field access. pupilId, absences and evaluation must match exactly, and the string checks
     * that follow are one-sided.
     */
    public boolean equals(Pupil pupilData) {
        if (this.pupilId == pupilData.pupilId
                && this.absences == pupilData.absences
                && this.evaluation == pupilData.evaluation) {
            // Each string is compared only when this object's value is non-null, so a null here
            // accepts anything: with this.capacitiesKey null and the other "A" the check passes,
            // while the reverse returns false.
            if (this.name != null) {
                if (this.name.equals(pupilData.name)) {

                }else {
                    return false;
                }
            }
            if (this.capacitiesKey != null) {
                if (this.capacitiesKey.equals(pupilData.capacitiesKey)) {

                }else {
                    return false;
                }
            }
            if (this.capacityOrViolate != null) {
                if (this.capacityOrViolate.equals(pupilData.capacityOrViolate)) {

                }else {
                    return false;
                }
            }
            // Lock state and learning results are only compared when there is a comment to compare
            if (this.comment != null
                    && (!this.comment.isEmpty() || pupilData.comment != null)) {
                // Entry to this block also needs this.comment to be non-empty or the other comment
                // to be non-null, so "" here against null skips every check below. Once inside, a
                // different comment or lock state fails at once.
                if (!this.comment.equals(pupilData.comment)
                        || isLock != pupilData.isLock) {
                    return false;
                }

                // The learning result fields follow the same one-sided null rule as name and the
                // keys above.
                if (this.learningResultKey != null) {
                    if (this.learningResultKey.equals(pupilData.learningResultKey)) {

                    }else {
                        return false;
                    }
                }
                if (this.learningResult != null) {
                    if (this.learningResult.equals(pupilData.learningResult)) {

                    }else {
                        return false;
                    }
                }
            }
        }else {
            return false;
        }
        return true;
    }

    public int getAbsences() {
        return absences;
    }

    public String getCapacitiesKey() {
        return capacitiesKey;
    }

    public String getCapacityOrViolate() {
        return capacityOrViolate;
    }

    public String getComment() {
        return comment;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public String getLearningResult() {
        return learningResult;
    }

    public String getLearningResultKey() {
        return learningResultKey;
    }

    public String getName() {
        return name;
    }

    public int getPupilId() {
        return pupilId;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setAbsences(int absences) {
        this.absences = absences;
    }

    public void setCapacitiesKey(String capacitiesKey) {
        this.capacitiesKey = capacitiesKey;
    }

    public void setCapacityOrViolate(String capacityOrViolate) {
        this.capacityOrViolate = capacityOrViolate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public void setLearningResult(String learningResult) {
        this.learningResult = learningResult;
    }

    public void setLearningResultKey(String learningResultKey) {
        this.learningResultKey = learningResultKey;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPupilId(int pupilId) {
        this.pupilId = pupilId;
    }
}
