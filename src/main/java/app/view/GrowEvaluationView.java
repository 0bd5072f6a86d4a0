/*
 * Screen contract for grow evaluation. It receives type, index and student lists as three separate
 * calls. showGrowEmpty takes no argument and reports the case with nothing to show.
 */
package app.view;

import com.jalrolix.smas.model.GrowEvaluationIndexListItem;
import com.jalrolix.smas.model.GrowEvaluationStudentListItem;
import com.jalrolix.smas.model.GrowEvaluationTypeListItem;

import java.util.List;

public interface GrowEvaluationView extends BaseView {
    void showGrowEmpty();
    void showGrowTypes(List<GrowEvaluationTypeListItem> data);
    void showGrowIndexes(List<GrowEvaluationIndexListItem> data);
    void showGrowStudents(List<GrowEvaluationStudentListItem> data);
}
