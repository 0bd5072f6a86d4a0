/*
 * Screen contract that receives the supervising department group response to display.
 */
package app.view;

import com.jalrolix.smas.model.GroupSuperVisingDepartResponse;

public interface SupervisingGroupView extends BaseView {
    void showSupervisingGroups(GroupSuperVisingDepartResponse lstGroup);
}
