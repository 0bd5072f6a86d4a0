/*
 * Read-only Gson holder for the "score_list" array of evaluation scores. Only deserialization sets
 * it, and it is null when the key is missing.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EvaluationDataVNEN {
    @SerializedName(value = "score_list")
    private List<ScoreListEvaluationDataVNEN> scoreListEvaluationDataVNENs;

    public List<ScoreListEvaluationDataVNEN> getScoreListEvaluationDataVNENs() {
        return scoreListEvaluationDataVNENs;
    }
}
