/*
 * Adds no state of its own. Each getter forwards to the inherited getter with a differently cased
 * name, so JSON parsed into this subclass reads exactly the same fields as its parent.
 */
package com.jalrolix.smas.model;

import java.util.List;

/**
 * A student's row of the general (summary) VNEN evaluation. The rows come in the shape of
 * ScoreListEvaluationDataVNEN ("student_id", "student_name", "fields"); the summary screens read
 * them through these getters.
 */
public class ScoreListEvaluationGeneralDataVNEN extends ScoreListEvaluationDataVNEN {

    public long getStudentId() {
        return getStudentid();
    }

    public String getStudentName() {
        return getStudentname();
    }

    public List<ListFieldsScoreListEvaluationDataVNEN> getListFieldsScoreListEvaluationDataVNENs() {
        return getListFieldsScoreListEvalutionDataVNENs();
    }
}
