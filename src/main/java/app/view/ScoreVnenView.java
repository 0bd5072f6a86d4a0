/*
 * Screen contract for evaluation scoring. It receives general data, evaluation data, subject, term
 * and semester options, and several save outcomes. Each kind of data arrives through its own
 * setter, so an implementer can update one part of the screen without reloading the rest.
 */
package app.view;

import com.jalrolix.smas.model.ScoreListEvaluationDataVNEN;
import com.jalrolix.smas.model.ScoreListEvaluationGeneralDataVNEN;
import com.jalrolix.smas.model.Semester;
import com.jalrolix.smas.model.Subject;
import com.jalrolix.smas.model.TermListItem;
import com.jalrolix.smas.model.response.SaveScoreVNENResponse;

import java.util.List;

public interface ScoreVnenView extends BaseView {
    /**
     * General data arrives through two setters of the same list type, once as a summary and once
     * as a list.
     */
    void showGeneralDataSummary(List<ScoreListEvaluationGeneralDataVNEN> generalData);
    void showGeneralDataList(List<ScoreListEvaluationGeneralDataVNEN> lst);
    /**
     * These three save callbacks share SaveScoreVNENResponse, so the method called is what
     * separates one save outcome from another.
     */
    void showSaveResultA(SaveScoreVNENResponse data);
    void showSaveResultB(SaveScoreVNENResponse data);
    void showSaveScoreResult(SaveScoreVNENResponse data);

    void showSubjectOptions(List<Subject> lst);
    void showTerms(List<TermListItem> items);
    void showSemesters(List<Semester> semesters);

    /**
     * Month evaluations and the evaluation data list share one element type but come through
     * separate calls.
     */
    void showMonthEvaluations(List<ScoreListEvaluationDataVNEN> data);
    void showEvaluationDataList(List<ScoreListEvaluationDataVNEN> lst);
}
