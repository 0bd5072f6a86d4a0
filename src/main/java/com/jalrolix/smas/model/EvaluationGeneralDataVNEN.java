package com.jalrolix.smas.model;

import java.util.List;

import q6.JsonField;

/**
 * Read-only holder for the general "score_list" key.
 */
public class EvaluationGeneralDataVNEN {
    @JsonField(value = "score_list")
    private List<ScoreListEvaluationGeneralDataVNEN> scoreListEvaluationGeneralDataVNENs;

    public List<ScoreListEvaluationGeneralDataVNEN> getScoreListEvaluationGeneralDataVNENs() {
        return scoreListEvaluationGeneralDataVNENs;
    }
}
