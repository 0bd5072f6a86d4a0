/*
 * Same shape as EvaluationDataVNEN and also reads "score_list", but into general-evaluation score
 * items. Which class Gson fills depends on the type requested, not on the JSON.
 */
package com.jalrolix.smas.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EvaluationGeneralDataVNEN {
    @SerializedName(value = "score_list")
    private List<ScoreListEvaluationGeneralDataVNEN> scoreListEvaluationGeneralDataVNENs;

    public List<ScoreListEvaluationGeneralDataVNEN> getScoreListEvaluationGeneralDataVNENs() {
        return scoreListEvaluationGeneralDataVNENs;
    }
}
