package com.jalrolix.smas.model;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

import com.google.gson.annotations.SerializedName;

@Parcel
public class ScoreListEvaluationDataVNEN implements CloneableObject<ScoreListEvaluationDataVNEN>{

    @SerializedName("student_id")
    private long studentid;
    @SerializedName("student_name")
    private String studentname;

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
     * Shallow copy: the field list is new but holds the same element objects, and a null list
     * becomes an empty one.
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

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        ScoreListEvaluationDataVNEN compare = (ScoreListEvaluationDataVNEN) o;
        // studentname must be non-null here, or equals throws NullPointerException. The same holds
        // for this object's field list in the next check.
        if (!studentname.equals(compare.getStudentname())) {
            return false;
        }
        // Empty field lists never compare equal, even when both sides are empty.
        if (studentid == compare.getStudentid() && studentname.equals(compare.getStudentname())
                && listFieldsScoreListEvalutionDataVNENs.size() == compare.getListFieldsScoreListEvalutionDataVNENs().size()
                && listFieldsScoreListEvalutionDataVNENs.size() > 0){

            // only the first field of each list is compared
            ListFieldsScoreListEvaluationDataVNEN objectListFieldSource = listFieldsScoreListEvalutionDataVNENs.get(0);
            ListFieldsScoreListEvaluationDataVNEN objectListFieldTarget = compare.getListFieldsScoreListEvalutionDataVNENs().get(0);

            // Each attribute check is skipped when either side is null, so a null on one side
            // counts as a match.
            if (objectListFieldSource.getFieldCode() != null && objectListFieldTarget.getFieldCode() != null)
            {
                if (!objectListFieldSource.getFieldCode().equals(objectListFieldTarget.getFieldCode()))
                {
                    return  false;
                }
            }
            if (objectListFieldSource.getFieldValue() != null && objectListFieldTarget.getFieldValue() != null)
            {
                if (!objectListFieldSource.getFieldValue().equals(objectListFieldTarget.getFieldValue()))
                {
                    return  false;
                }
            }
            if (objectListFieldSource.getFieldName() != null && objectListFieldTarget.getFieldName() != null)
            {
                if (!objectListFieldSource.getFieldName().equals(objectListFieldTarget.getFieldName()))
                {
                    return  false;
                }
            }
            if (objectListFieldSource.getFieldType() != objectListFieldTarget.getFieldType())
            {
                return  false;
            }
            return  true;
        } else return  false;

    }

    @Override
    public int hashCode() {
        // Math.toIntExact throws ArithmeticException when studentid lies outside the int range,
        // for example 3000000000.
        return Math.toIntExact(studentid);
    }
}
