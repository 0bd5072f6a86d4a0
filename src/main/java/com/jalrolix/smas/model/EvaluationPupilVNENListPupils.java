/*
 * Holds one pupil's evaluation row, filled by Gson from the JSON keys "name", "pupil_id" and
 * "evaluations", with a list of evaluation entries for that pupil. The two ways to duplicate it
 * copy to different depths. The copy constructor rebuilds every entry. cloneObject makes a new
 * list that still points at the same entry objects. equals compares the name, the id and the
 * entries index by index, and hashCode matches it by hashing only the list size, not what the
 * entries contain.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EvaluationPupilVNENListPupils {
    @SerializedName("name")
    private String name;
    @SerializedName("pupil_id")
    private int pupilId;
    @SerializedName("evaluations")
    private ArrayList<EvaluationPupilVNENListPupilsEvaluation> evaluationPupilVNENListPupilsEvaluations;

    /**
     * The no-argument constructor stays private; cloneObject starts from it, and Gson can use it
     * to create instances when it deserializes.
     */
    private EvaluationPupilVNENListPupils() {

    }

    /**
     * Makes a deep copy: each entry is rebuilt through its own copy constructor, so later edits to
     * the copy's entries leave the source untouched. The source list must be non-null, because
     * size() is called on it directly.
     */
    public EvaluationPupilVNENListPupils(EvaluationPupilVNENListPupils evaluationPupilVNENListPupils) {
        this.pupilId =  evaluationPupilVNENListPupils.pupilId;
        this.name = evaluationPupilVNENListPupils.name;
        this.evaluationPupilVNENListPupilsEvaluations = new ArrayList<>();
        for (int i = 0 ; i < evaluationPupilVNENListPupils.evaluationPupilVNENListPupilsEvaluations.size() ; i++) {
            evaluationPupilVNENListPupilsEvaluations.add(new EvaluationPupilVNENListPupilsEvaluation(evaluationPupilVNENListPupils.evaluationPupilVNENListPupilsEvaluations.get(i)));
        }
    }

    public EvaluationPupilVNENListPupils(int pupilId, String name, ArrayList<EvaluationPupilVNENListPupilsEvaluation> evaluationPupilVNENListPupilsEvaluations) {
        this.pupilId = pupilId;
        this.name = name;
        this.evaluationPupilVNENListPupilsEvaluations = evaluationPupilVNENListPupilsEvaluations;
    }

    /**
     * Makes a shallow copy. Adding or removing entries in the new list does not change this
     * object, but the entries themselves are shared, so calling setLock on one object shows in
     * both. A null list here becomes an empty list in the prototype.
     */
    public EvaluationPupilVNENListPupils cloneObject() {
        EvaluationPupilVNENListPupils prototype = new EvaluationPupilVNENListPupils();
        prototype.pupilId = this.pupilId;
        prototype.name = this.name;
        prototype.evaluationPupilVNENListPupilsEvaluations = new ArrayList<>();
        if(null != this.evaluationPupilVNENListPupilsEvaluations) {
            prototype.evaluationPupilVNENListPupilsEvaluations.addAll(this.evaluationPupilVNENListPupilsEvaluations);
        }
        return prototype;
    }

    public ArrayList<EvaluationPupilVNENListPupilsEvaluation> getEvaluationPupilVNENListPupilsEvaluations() {
        return evaluationPupilVNENListPupilsEvaluations;
    }

    public String getName() {
        return name;
    }

    public int getPupilId() {
        return pupilId;
    }

    public void setEvaluationPupilVNENListPupilsEvaluations(ArrayList<EvaluationPupilVNENListPupilsEvaluation> evaluationPupilVNENListPupilsEvaluations) {
        this.evaluationPupilVNENListPupilsEvaluations = evaluationPupilVNENListPupilsEvaluations;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPupilId(int pupilId) {
        this.pupilId = pupilId;
    }

    @Override
    public int hashCode() {
        // Only the entry count goes into the hash, because equals skips null entry fields, and
        // hashing the entry contents could give equal objects different hashes. For example, the
        // same name and id with two entries each always hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + pupilId;
        result = 31 * result + (evaluationPupilVNENListPupilsEvaluations != null ? evaluationPupilVNENListPupilsEvaluations.size() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }
        EvaluationPupilVNENListPupils instance = (EvaluationPupilVNENListPupils) obj;
        if(!(this.name.equals(instance.name))){
            return false;
        }
        if(this.pupilId != instance.pupilId){
            return false;
        }
        // Lists of different length are never equal; lists of the same length are compared pair by
        // pair by index, so entry order matters.
        if(this.evaluationPupilVNENListPupilsEvaluations.size() != instance.evaluationPupilVNENListPupilsEvaluations.size()){
            return false;
        }
        // Fields that are null on either side are not compared
        for(int i = 0; i < this.evaluationPupilVNENListPupilsEvaluations.size(); i++){
            EvaluationPupilVNENListPupilsEvaluation current = this.evaluationPupilVNENListPupilsEvaluations.get(i);
            EvaluationPupilVNENListPupilsEvaluation other = instance.evaluationPupilVNENListPupilsEvaluations.get(i);
            if(current.getKey() != null && other.getKey() != null){
                if(!(current.getKey().equals(other.getKey()))){
                    return false;
                }
            }
            if(current.getType() != null && other.getType() != null){
                if(!(current.getType().equals(other.getType()))){
                    return false;
                }
            }
            if(current.getValue() != null && other.getValue() != null){
                if(!(current.getValue().equals(other.getValue()))){
                    return false;
                }
            }
            // isLock is always compared, but isExemption is not part of equality, so entries that
            // differ only in it count as equal.
            if(!(current.isLock() == other.isLock())){
                return false;
            }
        }
        return true;
    }
}
