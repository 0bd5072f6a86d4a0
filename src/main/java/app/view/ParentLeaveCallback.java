/*
 * Receives an ItemSchoolLeaveListParent for display.
 */
package app.view;

import com.jalrolix.smas.model.ItemSchoolLeaveListParent;

public interface ParentLeaveCallback extends BaseView {
    void showParentLeaveList(ItemSchoolLeaveListParent item);
}
