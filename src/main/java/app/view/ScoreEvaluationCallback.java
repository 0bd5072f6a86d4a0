/*
 * Receives score names, score data and a loading-state flag, each through its own method.
 */
package app.view;

import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;

import java.util.List;

public interface ScoreEvaluationCallback extends BaseView {
    void showScoreNames(List<String> namelist);
    void showScoreData(List<ScoreListEvaluationDataVNEN> item);
    void setScoreLoading(boolean isLoading);
}
