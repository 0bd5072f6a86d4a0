/*
 * Receives an evaluation list response, the names to offer, and a loading-state flag.
 */
package app.view;

import com.jalrolix.smas.model.EvaluationPupilVNENListResponse;

import java.util.List;

public interface EvaluationListCallback extends BaseView {
    void showEvaluationList(EvaluationPupilVNENListResponse response);
    void showEvaluationNames(List<String> nameOptions);
    void setEvaluationLoading(boolean isLoading);
}
