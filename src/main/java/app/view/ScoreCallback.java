/*
 * Receives a list of score evaluation data.
 */
package app.view;

import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;

import java.util.List;

public interface ScoreCallback extends BaseView {
    void showScoreList(List<ScoreListEvaluationDataVNEN> item);
}
