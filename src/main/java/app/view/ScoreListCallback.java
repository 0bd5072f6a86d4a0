/*
 * Receives a rating list, rating names and a loading-state flag, each separately.
 */
package app.view;

import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;

import java.util.List;

public interface ScoreListCallback extends BaseView {
    void showRatingList(List<ScoreListEvaluationDataVNEN> item);
    void showRatingNames(List<String> namelist);
    void setRatingLoading(boolean isLoading);
}
