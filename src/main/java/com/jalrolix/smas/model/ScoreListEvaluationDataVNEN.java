/*
 * Holds one student's id, name and list of evaluation field entries, filled from JSON by Gson
 * through the SerializedName keys and parcelled by ScoreListEvaluationDataVNEN$$Parcelable.
 * cloneObject returns a copy that has its own list. equals compares the name, the id and each
 * field entry position by position, and hashCode uses the id alone.
 */
package com.jalrolix.smas.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class ScoreListEvaluationDataVNEN implements CloneableObject<ScoreListEvaluationDataVNEN>{

    @SerializedName("student_id")
    private long studentid;
    @SerializedName("student_name")
    private String studentname;

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public List<ListFieldsScoreListEvaluationDataVNEN> getListFieldsScoreListEvalutionDataVNENs() {
        return listFieldsScoreListEvalutionDataVNENs;
    }

    @SerializedName("fields")
    private List<ListFieldsScoreListEvaluationDataVNEN> listFieldsScoreListEvalutionDataVNENs;

    public long getStudentid() {
        return studentid;
    }

    public String getStudentname() {
        return studentname;
    }

    /**
     * The clone gets a new ArrayList holding the same element instances. Adding or removing
     * entries in the clone leaves the original untouched, while edits to an entry show in both. A
     * null source list becomes an empty list in the clone.
     */
    @Override
    public ScoreListEvaluationDataVNEN cloneObject() {
        ScoreListEvaluationDataVNEN scoreListEvaluationDataVNEN = new ScoreListEvaluationDataVNEN();

        scoreListEvaluationDataVNEN.studentid = studentid;
        scoreListEvaluationDataVNEN.studentname = studentname;
        scoreListEvaluationDataVNEN.listFieldsScoreListEvalutionDataVNENs = new ArrayList<>();
        if(listFieldsScoreListEvalutionDataVNENs != null) {
            scoreListEvaluationDataVNEN.listFieldsScoreListEvalutionDataVNENs.addAll(listFieldsScoreListEvalutionDataVNENs);
        }

        return scoreListEvaluationDataVNEN;
    }

    public ScoreListEvaluationDataVNEN() {
    }

    /**
     * Names must match before anything else is checked. Matching ids then decide equality when
     * both lists hold nothing. Otherwise the ids must match and both lists must have the same
     * positive size, with every pair of entries equal in code, value, name and type. For example,
     * equal ids with one empty list and one list of 1 entry give false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        ScoreListEvaluationDataVNEN compare = (ScoreListEvaluationDataVNEN) o;
        // studentname may be null here; a null field list counts as an empty one.
        if (!Objects.equals(studentname, compare.getStudentname())) {
            return false;
        }
        List<ListFieldsScoreListEvaluationDataVNEN> sourceFields = listFieldsScoreListEvalutionDataVNENs != null
                ? listFieldsScoreListEvalutionDataVNENs : new ArrayList<ListFieldsScoreListEvaluationDataVNEN>();
        List<ListFieldsScoreListEvaluationDataVNEN> targetFields = compare.getListFieldsScoreListEvalutionDataVNENs() != null
                ? compare.getListFieldsScoreListEvalutionDataVNENs() : new ArrayList<ListFieldsScoreListEvaluationDataVNEN>();
        // Empty field lists compare equal when both sides are empty.
        if (studentid == compare.getStudentid() && sourceFields.isEmpty() && targetFields.isEmpty()) {
            return true;
        }
        // Reached when at least one list has entries; differing ids or sizes fall through to
        // false.
        if (studentid == compare.getStudentid() && Objects.equals(studentname, compare.getStudentname())
                && sourceFields.size() == targetFields.size()
                && sourceFields.size() > 0){

            // every field is compared with the one at the same position
            for (int i = 0; i < sourceFields.size(); i++) {
                ListFieldsScoreListEvaluationDataVNEN objectListFieldSource = sourceFields.get(i);
                ListFieldsScoreListEvaluationDataVNEN objectListFieldTarget = targetFields.get(i);

                // A null attribute matches only a null one.
                if (!Objects.equals(objectListFieldSource.getFieldCode(), objectListFieldTarget.getFieldCode()))
                {
                    return  false;
                }
                if (!Objects.equals(objectListFieldSource.getFieldValue(), objectListFieldTarget.getFieldValue()))
                {
                    return  false;
                }
                if (!Objects.equals(objectListFieldSource.getFieldName(), objectListFieldTarget.getFieldName()))
                {
                    return  false;
                }
                if (objectListFieldSource.getFieldType() != objectListFieldTarget.getFieldType())
                {
                    return  false;
                }
            }
            return  true;
        } else return  false;

    }

    /**
     * Uses the id as the hash, so 7 hashes to 7. Math.toIntExact throws ArithmeticException for an
     * id outside the int range.
     */
    @Override
    public int hashCode() {
        return Math.toIntExact(studentid);
    }
}
