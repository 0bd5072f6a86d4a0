/*
 * Screen contract that receives either an evaluation selection bundle or an error message string.
 */
package app.view;

import com.jalrolix.smas.model.EvaluationSelectionBundle;

public interface SelectionBundleView extends BaseView {
    void showSelectionBundle(EvaluationSelectionBundle bundle);
    void showSelectionError(String errMsg);
}
