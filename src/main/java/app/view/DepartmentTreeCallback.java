/*
 * Receives three separate lists, each through its own method: sub-tree nodes, departments and
 * groups.
 */
package app.view;

import com.jalrolix.smas.model.DataSubTree;
import com.jalrolix.smas.model.ListDepartment;
import com.jalrolix.smas.model.ListGroup;

import java.util.List;

public interface DepartmentTreeCallback extends BaseView {
    void showSubTree(List<DataSubTree> item);
    void showDepartmentList(List<ListDepartment> item);
    void showGroupList(List<ListGroup> item);
}
