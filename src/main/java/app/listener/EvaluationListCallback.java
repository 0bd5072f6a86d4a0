/*
 * Declares one callback delivering a loaded page of evaluation data with its page number.
 */
package app.listener;

import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;

import java.util.List;

public interface EvaluationListCallback {
    void onEvaluationListLoaded(List<ScoreListEvaluationDataVNEN> data, int page);
}
