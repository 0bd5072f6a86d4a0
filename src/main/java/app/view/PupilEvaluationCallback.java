/*
 * Receives a whole list of pupil evaluation records in a single call.
 */
package app.view;

import com.jalrolix.smas.model.EvaluationPupilVNENListPupils;

import java.util.List;

public interface PupilEvaluationCallback extends BaseView {
    void showPupilEvaluations(List<EvaluationPupilVNENListPupils> item);
}
