/*
 * Screen contract that receives either an evaluation selection bundle or an error message string.
 */
package app.view;

import com.jalrolix.smas.model.EvaluationSelectionVNENBundle;

public interface EvaluationSelectionVnenView extends BaseView {
    void showEvaluationSelection(EvaluationSelectionVNENBundle bundle);
    void showEvaluationError(String errMsg);
}
