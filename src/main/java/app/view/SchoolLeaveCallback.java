/*
 * Receives SchoolLeaveSelectionModel lists through three methods. The third also takes a showFlag
 * boolean passed along with the list.
 */
package app.view;

import com.jalrolix.smas.model.SchoolLeaveSelectionModel;

import java.util.List;

public interface SchoolLeaveCallback extends BaseView {
    void showLeaveSelections(List<SchoolLeaveSelectionModel> item);
    void showLeaveSelectionOptions(List<SchoolLeaveSelectionModel> item);
    void showLeaveSelectionWithFlag(List<SchoolLeaveSelectionModel> item, boolean showFlag);
}
