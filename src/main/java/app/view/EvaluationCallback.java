/*
 * Receives pupil evaluation data with a loadMore flag, a list of name options, and a loading-state
 * flag.
 */
package app.view;

import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;

import java.util.List;

public interface EvaluationCallback extends BaseView {
    void showPupilEvaluation(EvaluationPupilVNENListPupils item, boolean loadMore);
    void showNameOptions(List<String> nameOptions);
    void setLoading(boolean isLoading);
}
