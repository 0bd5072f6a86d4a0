/*
 * Screen contract for general evaluation scoring. It receives the semester list, the general data
 * rows and the general evaluation response. The outcome of a save comes back as a
 * SaveScoreVNENResponse.
 */
package app.view;

import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.response.SaveScoreVNENResponse;
import com.jalrolix.smas.model.response.ScoreListGeneralEvaluationVNENResponse;

import java.util.List;

public interface ScoreVnenGeneralView extends BaseView {
    void showSemesterData(List<Semester> semesters);
    void showGeneralData(List<ScoreListEvaluationGeneralDataVNEN> generalData);
    void showGeneralEvaluation(ScoreListGeneralEvaluationVNENResponse data);
    void showSaveResult(SaveScoreVNENResponse data);
}
