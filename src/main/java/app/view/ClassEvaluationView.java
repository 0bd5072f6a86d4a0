/*
 * Screen contract for class evaluation data. Each part arrives through its own method: all
 * evaluations, the subject selection list, evaluation types, classes to choose from and a semester
 * response. This lets an implementer refresh one part without touching the others. BaseView's
 * methods cover progress, messages and closing the screen.
 */
package app.view;

import com.jalrolix.smas.model.ClassGetAllEvaluationVNENResponse;
import com.jalrolix.smas.model.ClassGetEvaluationSelectionVNENListSubjectResponse;
import com.jalrolix.smas.model.EvaluationsTypeVNENListResponse;
import com.jalrolix.smas.model.ScoreListChooseClassResponse;
import com.jalrolix.smas.model.response.SemesterResponse;

public interface ClassEvaluationView extends BaseView {
    void showAllEvaluations(ClassGetAllEvaluationVNENResponse data);
    void showEvaluationSubjects(ClassGetEvaluationSelectionVNENListSubjectResponse data);
    void showEvaluationTypes(EvaluationsTypeVNENListResponse data);
    void showChooseClasses(ScoreListChooseClassResponse data);
    void showSemesterResponse(SemesterResponse data);
}
