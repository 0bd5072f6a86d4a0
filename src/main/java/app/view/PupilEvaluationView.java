/*
 * Screen contract that receives the pupil evaluation list response to display on screen.
 */
package app.view;

import com.jalrolix.smas.model.EvaluationPupilVNENListResponse;

public interface PupilEvaluationView extends BaseView {
    void showPupilEvaluations(EvaluationPupilVNENListResponse data);
}
