/*
 * Serves penalty screens. It receives lists of penalties, of penalty groups and of student
 * penalties, each through its own method, or a signal that nothing was found.
 */
package app.view;

import com.jalrolix.smas.model.PenaltyGroupListItem;
import com.jalrolix.smas.model.PenaltyListItem;
import com.jalrolix.smas.model.StudentPenaltyItem;

import java.util.List;

public interface PenaltyCallback extends BaseView {
    void showPenaltyList(List<PenaltyListItem> item);
    void showPenaltyGroups(List<PenaltyGroupListItem> item);
    void showStudentPenalties(List<StudentPenaltyItem> item);
    void onPenaltyEmpty();
}
