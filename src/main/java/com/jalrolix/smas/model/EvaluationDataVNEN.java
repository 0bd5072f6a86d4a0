package com.jalrolix.smas.model;

import java.util.List;

import q6.JsonField;

/**
 * Read-only holder for the "score_list" key.
 */
public class EvaluationDataVNEN {
    @JsonField(value = "score_list")
    private List<ScoreListEvaluationDataVNEN> scoreListEvaluationDataVNENs;

    public List<ScoreListEvaluationDataVNEN> getScoreListEvaluationDataVNENs() {
        return scoreListEvaluationDataVNENs;
    }
}
